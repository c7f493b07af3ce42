/*
 * Data for the equipment heading of the loading screen: the name and kind are formatted into the
 * first info line and the note fills the second. Every setter returns this for chaining.
 */
package app.core;

public class EquipmentInfo {

    private long id;
    private String name;
    private String note;
    /**
     * Passed with the name to EquipmentTexts.formatWithQuantity to build the title text.
     */
    private int kind;

    public int getKind() {
        return kind;
    }

    public EquipmentInfo setKind(int kind) {
        this.kind = kind;

        return this;
    }

    public String getName() {
        return name;
    }

    public EquipmentInfo setName(String name) {
        this.name = name;

        return this;
    }

    public String getNote() {
        return note;
    }

    public EquipmentInfo setNote(String note) {
        this.note = note;

        return this;
    }

    public long getId() {
        return id;
    }

    public EquipmentInfo setId(long id) {
        this.id = id;

        return this;
    }
}
