/*
 * Data provider that keeps the store's chain table and exposes whether it holds any photos as a
 * Single whose value comes from FlagCallable.
 */
package app.core;

public class PreferenceBase extends AppDataProvider {

    /**
     * Package-private so FlagCallable can count its photos.
     */
    final DataStore2.ChainTable timelines;

    public PreferenceBase(DataStore2 dataManager, ServiceApi apiService) {
        super(dataManager, apiService);
        this.timelines = dataManager.getChainTable();
    }

    public Single<Boolean> hasTimelines() {
        FlagCallable flagCallable = new FlagCallable(this);
        return Single.create(new SingleFromCallable(flagCallable));
    }
}
