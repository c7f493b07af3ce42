/*
 * Holds one equipment entry built through chained setters; only the name can be read back.
 */
package app.core;

public class EquipmentItem {

    private String name;
    /**
     * Code and description start as empty strings, while name stays null until it is set.
     */
    private String code = "";
    private String description = "";

    public String getName() {
        return name;
    }

    public EquipmentItem setName(String name) {
        this.name = name;
        return this;
    }

    public EquipmentItem setCode(String code) {
        this.code = code;
        return this;
    }

    public EquipmentItem setDescription(String description) {
        this.description = description;
        return this;
    }

}
