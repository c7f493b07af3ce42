/*
 * Turns one configured feature name into a FeatureSet and rebuilds the session entries and plugin
 * registry to match. setFeatureSets fills the shared static map of named sets and resets the
 * entries to the base list. initFromConfig trims the name and resolves it through findFeatureSet.
 * It then writes the entries with applyFeatureSet and removes and re-adds each optional plugin,
 * ending with registerCoreModules. The yard-inventory checks read SessionStore rather than the
 * FeatureSet, so applyFeatureSet must run before them. Each optional plugin class is removed
 * before the feature test, so a feature missing from a later call drops its plugin.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureModules
{
    /**
     * Shared by every caller. The key is a feature name, and the key "*" acts as the fallback used
     * by findFeatureSet.
     */
    private static final Map<String, FeatureSet> featureSets = new HashMap<>();

    public static void setFeatureSets(Pair<String, FeatureSet>... pairs)
    {
        // The old map is cleared first, so only the pairs of the latest call can be found. A
        // repeated key keeps the last pair given.
        featureSets.clear();
        for (Pair<String, FeatureSet> pair : pairs)
            featureSets.put(pair.first, pair.second);

        // apply empty feature set
        applyFeatureSet(null);
    }

    protected static void applyFeatureSet(FeatureSet features)
    {
        List<String> entries = new ArrayList<>();
        // "PUD" is added on every path, so registerCoreModules always finds it after this method
        // has run.
        entries.add("PUD");

        if (features != null)
        {
            if (features.contains("YardInventory"))
                entries.add("YardInventory");

            if (features.contains("VehicleCheck"))
                entries.add("VehicleCheck");
        }

        SessionStore.INSTANCE.setEntries(entries);
    }

    public static void initFromConfig(String feature)
    {
        // Only a non-empty name is trimmed, so " X " looks up the key "X".
        feature = !StringUtils.isEmpty(feature)? feature.trim() : feature;

        // determine features
        FeatureSet features = findFeatureSet(feature);

        applyFeatureSet(features);

        // 1. register rating
        PluginRegistry.INSTANCE.removePlugin(RatingComponentFactory.class);
        // RatingComponentFactory is removed above in every case and re-added only when the set has
        // "SwapBody".
        if (features.contains("SwapBody"))
            PluginRegistry.INSTANCE.addPlugin(new RatingComponentFactory());

        // 2. register yard inventory
        PluginRegistry.INSTANCE.removePlugin(YardInventoryModule.class);
        // This reads the session entry written by applyFeatureSet, which holds "YardInventory"
        // only when the set contains it.
        if (SessionStore.INSTANCE.hasEntry("YardInventory"))
            PluginRegistry.INSTANCE.addPlugin(new YardInventoryModule());

        // 3. register waiting action provider
        PluginRegistry.INSTANCE.removePlugin(WaitingActionProvider.class);
        if (features.contains("WaitingPeriod"))
            PluginRegistry.INSTANCE.addPlugin(new WaitingActionProvider());

        // 4. register documentation action provider
        PluginRegistry.INSTANCE.removePlugin(DocumentationActionProvider.class);
        if (features.contains("LoadingEquipmentDocumentation"))
            PluginRegistry.INSTANCE.addPlugin(new DocumentationActionProvider());

        // 5. register navigation
        PluginRegistry.INSTANCE.removePlugin(NavigationStopActions.class);
        PluginRegistry.INSTANCE.removePlugin(RegistrationPreferenceFactory.class);
        // The flag is reset on every call and comes back on only with "Navigation", so turning the
        // feature off also clears it.
        CoPilotDetector.enabled = false;
        if (features.contains("Navigation"))
        {
            CoPilotDetector.enabled = true;
            PluginRegistry.INSTANCE.addPlugin(new RegistrationPreferenceFactory());
            PluginRegistry.INSTANCE.addPlugin(new NavigationStopActions());
        }

        // 6. register VehicleCheck
        PluginRegistry.INSTANCE.removePlugin(ChecklistFeatureImpl.class);
        // Unlike the other plugins, this one is registered under the VehicleCheckFeature type,
        // while the removal above goes by ChecklistFeatureImpl's class.
        if (features.contains("VehicleCheck"))
            PluginRegistry.INSTANCE.registerPlugin(VehicleCheckFeature.class, new ChecklistFeatureImpl());

        // 11. init modules
        registerCoreModules(features);
    }

    private static void registerCoreModules(FeatureSet features)
    {
        // Every registered LogoutPlugin's class is removed first, so the module list below is
        // rebuilt from scratch on each call.
        for (LogoutPlugin plugin : PluginRegistry.INSTANCE.getInstances(LogoutPlugin.class))
            PluginRegistry.INSTANCE.removePlugin(plugin.getClass());

        PluginRegistry.INSTANCE.addPlugin(new CoreModule());

        if (SessionStore.INSTANCE.hasEntry("PUD"))
            PluginRegistry.INSTANCE.addPlugin(new LogoutSyncController());

        if (SessionStore.INSTANCE.hasEntry("YardInventory"))
            PluginRegistry.INSTANCE.addPlugin(new WaitingPeriodSync());

        if (features.contains("SwapBody"))
            PluginRegistry.INSTANCE.addPlugin(new SwapBodyModule());

        if (features.contains("VehicleCheck"))
            PluginRegistry.INSTANCE.addPlugin(new SignatureDataSource());

        // always add this module
        PluginRegistry.INSTANCE.addPlugin(new DefaultModule());
    }

    /**
     * Exact key first, then "*", else an empty set that contains nothing. With keys "A" and "*",
     * "A" gives A's set, "B" gives the "*" set, and an empty name gives the empty set.
     */
    private static FeatureSet findFeatureSet(String feature)
    {
        // default with empty features
        FeatureSet features = new FeatureSet();

        if (!StringUtils.isEmpty(feature))
        {
            if (featureSets.containsKey(feature))
                features = featureSets.get(feature);
            else if (featureSets.containsKey("*"))
                features = featureSets.get("*");
        }

        return features;
    }
}
