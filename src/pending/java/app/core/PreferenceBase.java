package app.core;

public class PreferenceBase extends AppDataProvider {

    final DataStore.FetchQuery timelines;

    public PreferenceBase(DataStore dataManager, ServiceApi apiService) {
        super(dataManager, apiService);
        // Fetched once here. FlagCallable reads it to answer hasTimelines.
        this.timelines = dataManager.getTimelines();
    }

    /**
     * Emits true when at least one timeline exists.
     */
    public Single<Boolean> hasTimelines() {
        FlagCallable flagCallable = new FlagCallable(this);
        return Single.create(new SingleFromCallable(flagCallable));
    }
}
