/*
 * Mutable row model whose fluent setters return the same entry, so that ItemEmitter can build it
 * in one chain. Besides the display fields, it carries a second group of fields for session
 * entries and the key of its stored row.
 */
package app.core;


public class ItemEntry {
    /**
     * ItemEmitter fills this from the record's name, and the path from the record's title.
     */
    private String title;
    private String subtitle;
    /**
     * Set separately by ItemEmitter: the profile email, or the record title when there is no
     * profile.
     */
    private String label;
    private String name;
    private String hint;
    private DateTime          icon;
    /**
     * ItemComparator2 sorts on this, putting selected entries first; ItemEmitter sets it only for
     * a verified profile.
     */
    private boolean selected;
    /**
     * ItemEmitter copies the source record's own selected flag here.
     */
    private boolean enabled;
    private String       path;

    public String getPath() {
        return path;
    }

    public ItemEntry setPath(String t) {
        path = t;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ItemEntry setTitle(String t) {
        title = t;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public ItemEntry setSelected(boolean t) {
        selected = t;
        return this;
    }

    public String getName() {
        return name;
    }

    public ItemEntry setName(String t) {
        name = t;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ItemEntry setSubtitle(String t) {
        subtitle = t;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public ItemEntry setHint(String t) {
        hint = t;
        return this;
    }

    public ItemEntry setEnabled(boolean t) {
        enabled = t;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained and is called as its own
     * statement.
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public DateTime getIcon() {
        return icon;
    }

    // As a loading session's entry (LoadingSession, ItemLoader): its remark, its count (level) and
    // the two keys taken from the session header (count from getLastSeen, limit from getSequence).
    private String description;
    /**
     * Boxed, so it stays null until set, whereas count and limit start at 0.
     */
    private Integer level;
    /**
     * Primitive long, so an entry that was never filled reads as 0 rather than null.
     */
    private long count;
    private long limit;

    public String getDescription() {
        return description;
    }

    public ItemEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public ItemEntry setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public long getCount() {
        return count;
    }

    public ItemEntry setCount(long count) {
        this.count = count;
        return this;
    }

    public long getLimit() {
        return limit;
    }

    public ItemEntry setLimit(long limit) {
        this.limit = limit;
        return this;
    }

    // The stored row's key (the deviation row ClearTask2 saves); null until saved.
    private Long startTime;

    public Long getStartTime() {
        return startTime;
    }

    public ItemEntry setStartTime(Long startTime) {
        this.startTime = startTime;
        return this;
    }
}
