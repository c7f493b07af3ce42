/*
 * In-memory catalogue of four equipment types and four deviations, filled once in the constructor.
 * List queries stream every entry, and single lookups fall back to a bare object for unknown ids.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DefaultLoadingEquipmentRepository implements DataProvider.LoadingEquipmentRepository {
    /**
     * Keyed by deviation type, which matches the type each LoadingDeviation is built with.
     */
    protected final Map<String, LoadingDeviation> deviations;

    protected final Map<String, LoadingEquipmentType> equipmentTypes;

    public DefaultLoadingEquipmentRepository() {
        deviations = new HashMap<>();
        equipmentTypes = new HashMap<>();
        putEquipmentTypes();
        populateDeviations();
    }

    /**
     * Orders 1, 2, 5 and 15 set the position each type takes in the sorted confirmation slots; all
     * four are confirmable, so none is dropped there.
     */
    protected void putEquipmentTypes() {
        equipmentTypes.put("FP", new LoadingEquipmentType("FP")
                .setShortName("loading_equipment_types_short_FP")
                .setLongName("loading_equipment_types_FP")
                .setOrder(1)
                .setConfirmable(true));
        equipmentTypes.put("GP", new LoadingEquipmentType("GP")
                .setShortName("loading_equipment_types_short_GP")
                .setLongName("loading_equipment_types_GP")
                .setOrder(2)
                .setConfirmable(true));
        equipmentTypes.put("CN", new LoadingEquipmentType("CN")
                .setShortName("loading_equipment_types_short_CN")
                .setLongName("loading_equipment_types_CN")
                .setOrder(5)
                .setConfirmable(true));
        equipmentTypes.put("RT", new LoadingEquipmentType("RT")
                .setShortName("loading_equipment_types_short_RT")
                .setLongName("loading_equipment_types_RT")
                .setOrder(15)
                .setConfirmable(true));
    }

    /**
     * Only deviation "4" is flagged; the orders run from 1 to 4 in key order.
     */
    public void populateDeviations() {
        deviations.put("1", new LoadingDeviation("1")
                .setText("loading_equipment_deviation_damaged")
                .setOrder(1));
        deviations.put("2", new LoadingDeviation("2")
                .setText("loading_equipment_deviation_no_pool_pallet")
                .setOrder(2));
        deviations.put("3", new LoadingDeviation("3")
                .setText("loading_equipment_deviation_customer_pallet")
                .setOrder(3));
        deviations.put("4", new LoadingDeviation("4")
                .setText("loading_equipment_deviation_other")
                .setOrder(4).setFlagged(true));
    }

    @Override
    public Observable<LoadingEquipmentType> types(String eventId) {
        // The eventId is ignored, and the values come in HashMap iteration order, not sorted by
        // order, so callers sort when the order matters.
        final Collection<LoadingEquipmentType> items = equipmentTypes.values();
        return Observable.from(items);
    }

    @Override
    public LoadingEquipmentType type(String id) {
        final LoadingEquipmentType found = equipmentTypes.get(id);
        // An unknown id such as "XX" yields a new type with order 0, empty names and confirmable
        // false; it is not added to the map.
        return (found == null) ? new LoadingEquipmentType(id) : found;
    }

    @Override
    public Observable<LoadingDeviation> deviations(String taskId) {
        // As with types, the id argument is ignored and all four deviations are emitted.
        final Collection<LoadingDeviation> items = deviations.values();
        return Observable.from(items);
    }

    @Override
    public LoadingDeviation deviation(String deviation) {
        final LoadingDeviation found = deviations.get(deviation);
        // An unknown code yields an unflagged deviation with empty text and order 0, which is not
        // stored.
        return (found == null) ? new LoadingDeviation(deviation) : found;
    }
}
