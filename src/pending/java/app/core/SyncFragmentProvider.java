package app.core;

/**
 * A plugin that adds its own step to the sync after login (FeatureListProvider lists the step's
 * fragment class after the built-in ones).
 */
public interface SyncFragmentProvider {

    Class<? extends SyncFragment> getFragmentClass();
}
