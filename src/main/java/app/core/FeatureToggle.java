package app.core;

/**
 * The switch for the loading equipment rules that go by the stock type: with it on, any stock
 * type containing "DM" gets the DM equipment types and every other one the standard types, and a
 * non-DM pickup qualifies without pending items. A preference, on unless it is set off.
 */
public class FeatureToggle extends Settings3 {

    public static boolean isEnabled() {
        return getBoolean2("pref_feature_loading_equipment", true);
    }
}
