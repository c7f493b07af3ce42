package app.core;

/**
 * Header values for the summary screen. A quantity of 1 swaps primary and secondary text there,
 * and a pendingQuantity above 0 selects the pending plural.
 */
public class LoadingEquipmentCounts {
    private String primaryText;
    private String secondaryText;
    private int quantity;
    private int pendingQuantity;

    public String getSecondaryText() {
        return secondaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public String getPrimaryText() {
        return primaryText;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPendingQuantity() {
        return pendingQuantity;
    }

    public LoadingEquipmentCounts setPendingQuantity(int pendingQuantity) {
        this.pendingQuantity = pendingQuantity;
        return this;
    }

    /**
     * The names the loading equipment header reads them by: status is the quantity (1 shows the
     * single record's code as title), count the pending quantity, title and subtitle the primary
     * and secondary text.
     */
    public int getStatus() {
        return quantity;
    }

    public int getCount() {
        return pendingQuantity;
    }

    public String getTitle() {
        return primaryText;
    }

    public String getSubtitle() {
        return secondaryText;
    }

    /**
     * The exchange screen's names: the editable count is the quantity, the code the primary text.
     */
    public int getEditableCount() {
        return quantity;
    }

    public String getCode() {
        return primaryText;
    }
}
