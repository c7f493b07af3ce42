/*
 * Serves display features by id from a map filled with five fixed entries at construction; an
 * unknown id gets a bare DisplayFeature that carries only that id.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class DefaultAdditionalFeatures implements DataProvider.AdditionalFeatureRepository {
    /**
     * populate stores each feature under the same id it is built with, so the lookup key and the
     * returned feature's id match.
     */
    protected final Map<String, DisplayFeature> features;

    public DefaultAdditionalFeatures() {
        features = new HashMap<>();
        populate();
    }

    /**
     * Public and called from the constructor; calling it again replaces the five entries with new
     * objects under the same keys.
     */
    public void populate() {
        features.put("HT", hintFeature());
        features.put("NN", codFeature());
        features.put("GG", dangerousGoodsFeature());
        features.put("LM", loadingEquipmentFeature());
        features.put("PRIO", priorityFeature());
    }

    /**
     * All five features share badge 1 and sort order 1 with an empty title and description; only
     * the icon and position differ, with positions PRIO 10, HT 20, NN 30, GG 40 and LM 50.
     */
    protected static DisplayFeature hintFeature() {
        return new DisplayFeature("HT")
                .setBadge(1)
                .setSortOrder(1)
                .setIcon("ic_menu_instructions")
                .setTitle("")
                .setDescription("")
                .setPosition(20);
    }

    protected static DisplayFeature codFeature() {
        return new DisplayFeature("NN")
                .setBadge(1)
                .setSortOrder(1)
                .setIcon("ic_menu_cod")
                .setTitle("")
                .setDescription("")
                .setPosition(30);
    }

    protected static DisplayFeature dangerousGoodsFeature() {
        return new DisplayFeature("GG")
                .setBadge(1)
                .setSortOrder(1)
                .setIcon("ic_menu_dangerous_goods")
                .setTitle("")
                .setDescription("")
                .setPosition(40);
    }

    protected static DisplayFeature loadingEquipmentFeature() {
        return new DisplayFeature("LM")
                .setBadge(1)
                .setSortOrder(1)
                .setIcon("ic_menu_loading_equipment")
                .setTitle("")
                .setDescription("")
                .setPosition(50);
    }

    protected static DisplayFeature priorityFeature() {
        return new DisplayFeature("PRIO")
                .setBadge(1)
                .setSortOrder(1)
                .setIcon("ic_menu_priority")
                .setTitle("")
                .setDescription("")
                .setPosition(10);
    }

    @Override
    public Observable<DisplayFeature> features(String taskId) {
        // A missing id such as "XY" gives new DisplayFeature("XY") with position 0 and an empty
        // icon; an empty id makes that constructor throw IllegalArgumentException.
        final DisplayFeature feature = features.get(taskId);
        return Observable.just((feature == null) ? new DisplayFeature(taskId) : feature);
    }
}
