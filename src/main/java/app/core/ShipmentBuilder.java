/*
 * Mutable value holder for a shipment's sequence, label, barcode, code, flag, status flags and
 * count. Every setter returns this, so an instance can be filled in one chained expression. The
 * primitive fields default to 0 and false, and the object fields stay null until set.
 */
package app.core;

public class ShipmentBuilder {
    private long sequence;

    private String label;

    private String barcode;

    private String code;

    private boolean flagged;

    /**
     * Held as a StatusFlags object, so it stays null until setStatus is called.
     */
    private StatusFlags status;

    /**
     * Boxed Integer, so a count never set (null) can be told apart from a count of 0.
     */
    private Integer count;

    public long getSequence() {
        return sequence;
    }

    public ShipmentBuilder setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public ShipmentBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public ShipmentBuilder setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ShipmentBuilder setCode(String code) {
        this.code = code;
        return this;
    }

    public ShipmentBuilder setFlagged(boolean flagged) {
        this.flagged = flagged;
        return this;
    }

    public StatusFlags getStatus() {
        return status;
    }

    public ShipmentBuilder setStatus(StatusFlags status) {
        this.status = status;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public ShipmentBuilder setCount(Integer count) {
        this.count = count;
        return this;
    }
}
