/*
 * Builds the list of sync fragment classes to show, based on whether the current session snapshot
 * is verified. An unverified session gets four fixed fragments followed by whatever classes the
 * registered plugin providers contribute, while a verified session gets only the training
 * fragment.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class FeatureListProvider extends ImportantMarker {

    public List<Class<? extends SyncFragment>> getFeatureClasses() {
        List<Class<? extends SyncFragment>> features = new ArrayList<>();
        if (!SessionManager.Instance.getSessionSnapshot().isVerified()) {
            features.add(OpenSessionFragment.class);
            features.add(InfoSyncFragment.class);
            features.add(OrderDataSyncFragment.class);
            features.add(DepotLocationFragment.class);
            features.addAll(getEventFeatureClasses());
        } else {
            features.add(TrainingSyncFragment.class);
        }
        return features;
    }

    private List<Class<? extends SyncFragment>> getEventFeatureClasses() {
        // Providers are asked in the order the registry returns them, and each adds exactly one
        // class, so duplicates are kept and an empty registry adds nothing.
        List<SyncFragmentProvider> providers = PluginRegistry.INSTANCE.getInstances(SyncFragmentProvider.class);
        List<Class<? extends SyncFragment>> featureClasses = new ArrayList<>();
        for (SyncFragmentProvider p : providers) {
            featureClasses.add(p.getFragmentClass());
        }
        return featureClasses;
    }
}
