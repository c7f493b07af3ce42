/*
 * Deviation entry identified by its type code, with chainable setters for order, text and the
 * flagged mark.
 */
package app.core;

public class LoadingDeviation {
    private String type;
    private int order;
    private String text = "";
    /**
     * Defaults to false; in the default repository only deviation "4" sets it.
     */
    private boolean flagged = false;
    private int weight = 0;
    private int rank = 0;

    /**
     * The type is stored as given and drives equals and hashCode.
     */
    public LoadingDeviation(String type) {
        this.type = type;
    }

    public int getOrder() {
        return order;
    }

    public LoadingDeviation setOrder(int order) {
        this.order = order;
        return this;
    }

    /** The deviation's text under the name the deviation rows read it by. */
    public String getName() {
        return getText();
    }

    public String getText() {
        return text;
    }

    public LoadingDeviation setText(String text) {
        this.text = text;
        return this;
    }

    public String getType() {
        return type;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public LoadingDeviation setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }

    /**
     * Equality uses only the type, so deviations with the same code but different text or order
     * count as equal and share a hash.
     */
    @Override
	public boolean equals(final Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		final LoadingDeviation other = (LoadingDeviation) o;
		return this.type.equals(other.type);
	}


	@Override
	public int hashCode() {
		return type.hashCode();
	}
}
