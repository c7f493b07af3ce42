/*
 * Holds a label and a count, with equality and hashing based on the label alone, so lists of keys
 * can be merged by label.
 */
package app.core;

public class ItemKey {

	private int count;
	private String label;

	public String getLabel() {
		return label;
	}

	public ItemKey setLabel(String label) {
		this.label = label;
		return this;
	}

	public int getCount() {
		return count;
	}

	public ItemKey setCount(int count) {
		this.count = count;
		return this;
	}

    /**
     * The count plays no part in equality, so keys labelled "A" with counts 1 and 4 are equal. The
     * label must be set before comparing or hashing, because both call methods on it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if(!(obj instanceof ItemKey)) {
            return false;
        }
        ItemKey other = (ItemKey) obj;
        return label.equals(other.label);
    }

    @Override
    public int hashCode() {
        return label.hashCode();
    }
}
