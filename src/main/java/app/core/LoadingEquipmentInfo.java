package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class LoadingEquipmentInfo {
    private Integer kind;
    private String name;
    private String note;

    public Integer getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }
}
