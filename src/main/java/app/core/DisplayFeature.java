/*
 * Value object for a displayable feature whose identity is its id alone; setters return this for
 * chaining, and addAllUnique merges lists using that identity.
 */
package app.core;

import java.util.List;

public class DisplayFeature {
    private String description = "";
    private String title = "";
    private String displayFeatureId = "";
    private String icon = "";
    private int badge = 0;
    private int sortOrder = 0;
    private int position;

    /**
     * The id is fixed here and cannot be empty, so equals and hashCode always have an id to read.
     */
    public DisplayFeature(String id) {
        if (StringUtils.isEmpty(id)) {
            throw new IllegalArgumentException("displayFeatureId cannot be null or empty.");
        }
        displayFeatureId = id;
    }

    public String getDisplayFeatureId() {
        return displayFeatureId;
    }

    public int getPosition() {
        return position;
    }

    public DisplayFeature setPosition(int position) {
        this.position = position;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public DisplayFeature setTitle(String title) {
        this.title = title;
        return this;
    }


    public String getDescription() {
        return description;
    }

    public DisplayFeature setDescription(String description) {
        this.description = description;
        return this;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public DisplayFeature setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public int getBadge() {
        return badge;
    }

    public DisplayFeature setBadge(int badge) {
        this.badge = badge;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public DisplayFeature setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Appends each item whose id is not already in target, so later duplicates within items are
     * skipped too. The target is changed in place, and each contains check scans the whole list.
     */
    public static void addAllUnique(List<DisplayFeature> target,
                                    List<DisplayFeature> items) {
        for (final DisplayFeature i : items) {
            if (!target.contains(i)) {
                target.add(i);
            }
        }
    }


    /**
     * Only the id is compared, so two features with the same id but different icons or positions
     * are equal; the getClass check makes a subclass instance unequal to a plain one.
     */
    @Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final DisplayFeature that = (DisplayFeature) o;

		return this.displayFeatureId.equals(that.displayFeatureId);
	}


	@Override
	public int hashCode() {
		return displayFeatureId.hashCode();
	}

}
