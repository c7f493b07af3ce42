/*
 * Mutable transfer record of from and to ids, code, line number, note and quantity, with setters
 * that return this for chaining. Unset numbers stay 0 and unset strings stay null. StockMapper
 * fills every field except quantity, so its records carry quantity 0.
 */
package app.core;

public class StockRecord {

    private long fromId;
    private String code;
    private int lineNo;
    private String note;
    private long toId;
    private int quantity;

    public long getFromId() {
        return fromId;
    }

    public StockRecord setFromId(long fromId) {
        this.fromId = fromId;
        return this;
    }

    public long getToId() {
        return toId;
    }

    public StockRecord setToId(long toId) {
        this.toId = toId;
        return this;
    }

    public int getLineNo() {
        return lineNo;
    }

    public StockRecord setLineNo(int lineNo) {
        this.lineNo = lineNo;
        return this;
    }

    public String getCode() {
        return code;
    }

    public StockRecord setCode(String code) {
        this.code = code;
        return this;
    }

    public String getNote() {
        return note;
    }

    public StockRecord setNote(String note) {
        this.note = note;
        return this;
    }

    public int getQuantity() {
        return quantity;
    }

    public StockRecord setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }
}
