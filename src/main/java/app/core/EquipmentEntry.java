package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class EquipmentEntry {
    private String code;
    private String description;
    private String name;

    public EquipmentEntry setCode(String code) {
        this.code = code;
        return this;
    }

    public EquipmentEntry setDescription(String description) {
        this.description = description;
        return this;
    }

    public EquipmentEntry setName(String name) {
        this.name = name;
        return this;
    }
}
