/*
 * Collects the fields of a list item through chained setters, each of which returns this so the
 * calls can be strung together.
 */
package app.core;

public class ListItemBuilder {

	private int kind;
	private String label;
	private String description;
	private StatusFlags status;
	private long timeMillis;
	private String hint;
	private int quantity;
	/**
	 * Boxed, so it can hold null. The primitive fields start at zero or false until they are set.
	 */
	private Integer sortOrder;
	private boolean selected;

	public ListItemBuilder setLabel(String label) {
		this.label = label;
		return this;
	}

	public StatusFlags getStatus() {
		return status;
	}

	public ListItemBuilder setStatus(StatusFlags status) {
		this.status = status;
		return this;
	}

	public int getQuantity() {
		return quantity;
	}

	public ListItemBuilder setQuantity(int quantity) {
		this.quantity = quantity;
		return this;
	}

	public int getKind() {
		return kind;
	}

	public ListItemBuilder setKind(int kind) {
		this.kind = kind;
		return this;
	}

	public ListItemBuilder setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
		return this;
	}

	public String getDescription() {
		return description;
	}

	public ListItemBuilder setDescription(String description) {
		this.description = description;
		return this;
	}

	public ListItemBuilder setHint(String hint) {
		this.hint = hint;
		return this;
	}

	public ListItemBuilder setSortOrder(Integer sortOrder) {
		this.sortOrder = sortOrder;
		return this;
	}

	public boolean isSelected() {
		return selected;
	}

	public ListItemBuilder setSelected(boolean selected) {
		this.selected = selected;
		return this;
	}

	/** The action item provider's name for the package's status kind: the quantity. */
	public int getKind2() {
		return quantity;
	}
}
