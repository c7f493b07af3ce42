/*
 * Mutable holder for one deviation row, identified by its code; every setter returns this so
 * values can be chained. LoadingEquipmentBaseActivity uses the code as both the map key and the
 * row tag, so two items with the same code share one row.
 */
package app.core;

public class DeviationItem {

    private String code;
    private int quantity;
    private String name;
    private boolean flagged;
    private int count;

    public String getCode() {
        return code;
    }

    public DeviationItem setCode(String code) {
        this.code = code;

        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public DeviationItem setQuantity(int quantity) {
        this.quantity = quantity;

        return this;
    }

    public String getName() {
        return name;
    }

    public DeviationItem setName(String name) {
        this.name = name;

        return this;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * The parameter named active is what sets the flagged field.
     */
    public DeviationItem setFlagged(boolean active) {
        this.flagged = active;

        return this;
    }

    public int getCount() {
        return count;
    }

    public DeviationItem setCount(int count) {
        this.count = count;

        return this;
    }
}
