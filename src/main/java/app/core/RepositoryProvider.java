/*
 * Implements DataStore2 as the single point of access to the repositories and to transactional
 * work. Ten repositories are created once, eight in field initializers and two in the constructor,
 * and their getters return the same instance each time. Every other getter builds a new repository
 * on each call. execute and submit run work in a transaction of whichever session DaoManager holds
 * when they are called.
 */
package app.core;

import java.util.concurrent.Callable;

public class RepositoryProvider implements DataStore2 {
    private final DataStore2.TaskStore containers = new ContainerRepository();
    private final DataStore2.OrderRepository orders = new OrderQuery();
    private final DataStore2.ActionRepository actions = new OrderQueries();
    /**
     * The full name is needed because DataStore2.OrderRepository, inherited through implements,
     * would shadow the simple name.
     */
    private final DataStore2.ChainTable tasks = new app.core.OrderRepository();
    private final DataStore2.ListStore settings = new StopRepository();
    private final DataStore2.UserRepository users = new StopIdSetter();
    private final DataStore2.ItemStore bundles = new StopQueries();
    private final DataStore2.LoadCounter rules = new PackageRepository();
    private final DataStore2.CacheApi locations;
    private final DataStore2.SizeRepositoryBase sizes;

    /**
     * The DataProvider is used only by LoadingEquipmentRepository.
     */
    public RepositoryProvider(DataProvider filterFactory) {
        locations = new LoadingEquipmentRepository(filterFactory);
        sizes = new AttributeRepository();
    }


    @Override
    public void execute(Runnable command) {
        // The session is looked up on each call, not cached, so work goes to whichever session
        // DaoManager holds at that moment.
        DaoManager.INSTANCE.getDaoSession().runInTx(command);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> V submit(Callable<?> task) {
        // callInTxNoException rethrows checked exceptions as unchecked DaoException. The cast to V
        // is unchecked, so a wrong type only fails at the caller's assignment.
        return (V) DaoManager.INSTANCE.getDaoSession().callInTxNoException(task);
    }

    @Override
    public DataStore2.OrderRepository getOrderRepository() {
        return orders;
    }

    @Override
    public DataStore2.TaskStore getTaskStore() {
        return containers;
    }

    @Override
    public DataStore2.ListStore getListStore() {
        return settings;
    }

    @Override
    public DataStore2.ChainTable getChainTable() {
        return tasks;
    }

    @Override
    public DataStore2.UserRepository getUserRepository() {
        return users;
    }

    @Override
    public DataStore2.ItemStore getItemStore() {
        return bundles;
    }

    @Override
    public DataStore2.ActionRepository getActionRepository() {
        return actions;
    }

    @Override
    public DataStore2.SettingsApi getSettingsApi() {
        // A new object on every call, unlike the accessors that return a field.
        return new SettingsPresenter();
    }

    @Override
    public DataStore2.LoadCounter getLoadCounter() {
        return rules;
    }

    @Override
    public DataStore2.CacheApi getCacheApi() {
        return locations;
    }

    @Override
    public DataStore2.SizeRepositoryBase getSizeRepositoryBase() {
        return sizes;
    }

    @Override
    public DataStore2.ReportRepository getReportRepository() {
        // From here to the end, each call returns a new object, so two calls never share state.
        return new OrderFeatureRepository();
    }

    @Override
    public DataStore2.SizeRepository getSizeRepository() {
        return new OrderAddressRepository();
    }

    @Override
    public DataStore2.EventRepository2 getEventRepository2() {
        return new GeoCoordinateRepository();
    }

    @Override
    public DataStore2.PhotoRepository getPhotoRepository() {
        return new InsertOnlyRepository();
    }

    @Override
    public DataStore2.SignatureRepository getSignatureRepository() {
        return new PositionRepository();
    }

    @Override
    public DataStore2.DraftRepository getDraftRepository() {
        return new HintRepository();
    }

    @Override
    public DataStore2.TransferRepository getTransferRepository() {
        return new InsertIdAssigner();
    }

    @Override
    public DataStore2.ChargeRepository getChargeRepository() {
        return new TextMessageRepository();
    }

    @Override
    public DataStore2.EventRepository getEventRepository() {
        return new AlarmSessionLoader();
    }

    @Override
    public DataStore2.AlarmRepository getAlarmRepository() {
        return new UserScheduleProvider();
    }

    @Override
    public DataStore2.QueueRepository getQueueRepository() {
        return new ItemRepository();
    }

    @Override
    public DataStore2.ContactStore getContactStore() {
        return new OrderStatusCounter();
    }

    @Override
    public DataStore2.LocationStore getLocationStore() {
        return new TrainingDataProvider();
    }

    @Override
    public SwapBodyStore getSwapBodyStore() {
        return new SwapBodyDbStore();
    }

    @Override
    public TrackingRepository getTrackingRepository() {
        return new DatabaseTrackingRepository();
    }
}
