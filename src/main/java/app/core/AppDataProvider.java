/*
 * Supplies data objects built from a DataStore2 and a ServiceApi: a fresh cache, a new item from
 * the queue repository, a StopAssignmentService bound to both, and lazily loaded PlaceDetails. The
 * list store is read once at construction, and DetailsLoader reads it through the package-visible
 * field.
 */
package app.core;

public class AppDataProvider
        implements DataProvider2 {
    private final DataStore2 dataStore;
    private final ServiceApi serviceApi;
    final DataStore2.ListStore listStore;

    public AppDataProvider(DataStore2 dataStore, ServiceApi api) {
        this.dataStore = dataStore;
        listStore = dataStore.getListStore();
        serviceApi = api;
    }

    @Override
    public CountLoader2 createCache() {
        return new CountLoader2();
    }

    @Override
    public PricingInfo createItem() {
        return dataStore.getQueueRepository().createItem();
    }

    @Override
    public StopAssignmentService createTaskSource() {
        return new StopAssignmentService(dataStore, serviceApi);
    }

    @Override
    public Single<PlaceDetails> observeDetails() {
        // Nothing loads until subscription, and a ValidationException thrown by DetailsLoader
        // reaches the subscriber as an error instead of a value.
        SingleFromCallable action = new SingleFromCallable(new DetailsLoader(AppDataProvider.this));
        SingleOnSubscribeMap builder = new SingleOnSubscribeMap(Single.create(action),
                new PlaceDetailsMapper(AppDataProvider.this));
        return Single.create(builder);
    }
}
