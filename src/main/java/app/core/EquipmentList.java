/*
 * Pairs a title with the list of equipment shown on the selection screen.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class EquipmentList {

    private List<EquipmentItem> equipment;

    private String title;

    public EquipmentList() {
        // The list starts empty, and getEquipment returns this same instance, so items added
        // through it land here.
        equipment = new ArrayList<EquipmentItem>();
    }

    public List<EquipmentItem> getEquipment() {
        return equipment;
    }

    public String getTitle() {
        return title;
    }

    public EquipmentList setTitle(String title) {
        this.title = title;
        return this;
    }
}
