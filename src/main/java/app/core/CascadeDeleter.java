/*
 * Walks a record hierarchy from the top down: deleteContainer reaches each stop of the container,
 * deleteStop reaches each order of that stop, and each order reaches its single order status. At
 * every level the parent row is removed by primary key first. Rows whose foreign-key column equals
 * that key are then queried, and each one is emitted synchronously to a small Action1 helper. That
 * helper holds this instance and reads its package-private DAO fields. All DAOs come from the one
 * session fetched at construction, and this class opens no transaction itself.
 */
package app.core;

import java.util.List;

import kam.android.lima.daos.AttributeDao;
import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.ContainerStatusDao;
import kam.android.lima.daos.GefahrgutDao;
import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.LoadingEquipmentStatusDeviationDao;
import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;
import kam.android.lima.daos.PackagesDao;
import kam.android.lima.daos.PositionDao;
import kam.android.lima.daos.SignerDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.TimeCriticalStopDao;
import kam.android.lima.daos.UserScheduleDao;
import kam.android.lima.daos.ValueAddedServiceDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Removes containers, stops, orders and packages together with their dependent records.
 */
public class CascadeDeleter {
    /**
     * Only this class uses the private DAOs. The package-private ones are read by the Action1
     * helpers through their owner reference, for example AttributeSaver reads attributeDao.
     */
    private final ContainerDao containerDao;
    final ContainerStatusDao containerStatusDao;
    private final StopDao stopDao;
    final StopStatusDao stopStatusDao;
    private final TimeCriticalStopDao timeCriticalStopDao;
    final UserScheduleDao userScheduleDao;
    private final OrderDao orderDao;
    private final OrderStatusDao orderStatusDao;
    final OrderStatusPhotoDao orderStatusPhotoDao;
    final OrderAddressDao orderAddressDao;
    final PackagesDao packagesDao;
    final PackageStatusDao packageStatusDao;
    final PackageStatusPhotoDao packageStatusPhotoDao;
    final LoadingEquipmentDao loadingEquipmentDao;
    final LoadingEquipmentStatusDao loadingEquipmentStatusDao;
    final LoadingEquipmentStatusDeviationDao loadingEquipmentStatusDeviationDao;
    final HintDao hintDao;
    final SignerDao signerDao;
    final AttributeDao attributeDao;
    final GefahrgutDao gefahrgutDao;
    final PositionDao positionDao;
    final ValueAddedServiceDao valueAddedServiceDao;
    final OrderFeatureDao orderFeatureDao;

    /**
     * Fetches every DAO once from the session that DaoManager.INSTANCE holds at construction time.
     * All DAOs therefore share one session, and a deleter stays bound to the session that was
     * current when it was built.
     */
    public CascadeDeleter(){
        SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();

        this.containerDao = daoSession.getContainerDao();
        this.containerStatusDao = daoSession.getContainerStatusDao();
        this.stopDao = daoSession.getStopDao();
        this.stopStatusDao = daoSession.getStopStatusDao();
        this.timeCriticalStopDao = daoSession.getTimeCriticalStopDao();
        this.userScheduleDao = daoSession.getUserScheduleDao();
        this.orderDao = daoSession.getOrderDao();
        this.orderStatusDao = daoSession.getOrderStatusDao();
        this.orderStatusPhotoDao = daoSession.getOrderStatusPhotoDao();
        this.orderAddressDao = daoSession.getOrderAddressDao();
        this.packagesDao = daoSession.getPackagesDao();
        this.packageStatusDao = daoSession.getPackageStatusDao();
        this.packageStatusPhotoDao = daoSession.getPackageStatusPhotoDao();
        this.loadingEquipmentDao = daoSession.getLoadingEquipmentDao();
        this.loadingEquipmentStatusDao = daoSession.getLoadingEquipmentStatusDao();
        this.loadingEquipmentStatusDeviationDao = daoSession.getLoadingEquipmentStatusDeviationDao();
        this.hintDao = daoSession.getHintDao();
        this.signerDao = daoSession.getSignerDao();
        this.attributeDao = daoSession.getAttributeDao();
        this.gefahrgutDao = daoSession.getGefahrgutDao();
        this.positionDao = daoSession.getPositionDao();
        this.valueAddedServiceDao = daoSession.getValueAddedServiceDao();
        this.orderFeatureDao = daoSession.getOrderFeatureDao();

    }

    /**
     * Deletes the container row by key and hands each ContainerStatus with a matching containerId
     * to ContainerStatusSaver. It then runs deleteStop for every stop of the container. Example:
     * container 7 with stops 12 and 13 leads to deleteStop(12) and deleteStop(13), each of which
     * descends into that stop's orders. A container with no statuses or stops loses only its own
     * row.
     */
    public void deleteContainer(long containerId) {
        this.containerDao.deleteByKey(containerId);
        QueryBuilder containerStatusQuery = this.containerStatusDao.queryBuilder();
        // The empty WhereCondition array fills the varargs of where, so the query filters on this
        // single equality condition bound to containerId.
        containerStatusQuery.where(new WhereCondition.PropertyCondition(ContainerStatusDao.Properties.containerId, "=?", containerId), new WhereCondition[0]);
        List containerStatusList = containerStatusQuery.build().list();
        // OnSubscribeFromIterable emits the list elements one by one on the calling thread before
        // subscribe returns. The helper has therefore handled every row before the stop query
        // runs. An empty list emits nothing.
        Observable.create(new OnSubscribeFromIterable(containerStatusList)).subscribe(new ContainerStatusSaver(this));

        QueryBuilder stopQuery = this.stopDao.queryBuilder();
        stopQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.containerId, "=?", containerId), new WhereCondition[0]);
        // list() reads the whole stop result before the first deleteStop call, so deleting stops
        // inside the loop does not disturb the iteration.
        for (StopEntity stopEntity : (List<StopEntity>) stopQuery.build().list()) {
            deleteStop(stopEntity.getRecordId());
        }
    }

    /**
     * Handles the stop's own row and its stop-keyed children first, then every order whose stopId
     * is this stop.
     */
    public void deleteStop(long recordId) {
        this.deleteStopChildren(recordId);

        this.deleteOrdersOfStop(recordId);
    }

    /**
     * Removes the stop row and its time-critical entry by the same key. Stop statuses, signers and
     * user schedules matched on stopId are routed to their helper subscribers.
     */
    private void deleteStopChildren(long recordId) {
        this.stopDao.deleteByKey(recordId);
        QueryBuilder stopStatusQuery = this.stopStatusDao.queryBuilder();
        stopStatusQuery.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.stopId, "=?", recordId), new WhereCondition[0]);
        List stopStatusList = stopStatusQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(stopStatusList)).subscribe(new TimedEntryConsumer(this));
        QueryBuilder signerQuery = this.signerDao.queryBuilder();
        signerQuery.where(new WhereCondition.PropertyCondition(SignerDao.Properties.stopId, "=?", recordId), new WhereCondition[0]);
        List signerList = signerQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(signerList)).subscribe(new SortedItemConsumer(this));
        // TimeCriticalStop rows are keyed by the stop's recordId itself, so they are removed by
        // key without a query.
        this.timeCriticalStopDao.deleteByKey(recordId);
        QueryBuilder userScheduleQuery = this.userScheduleDao.queryBuilder();
        // User schedules are matched on their stopId column, like the status and signer rows.
        userScheduleQuery.where(new WhereCondition.PropertyCondition(UserScheduleDao.Properties.stopId, "=?", recordId), new WhereCondition[0]);
        List userScheduleList = userScheduleQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(userScheduleList)).subscribe(new StockEntryConsumer(this));
    }

    /**
     * Looks up the orders by stopId and calls deleteOrder for each, passing the order's
     * getTicketId() as the key.
     */
    private void deleteOrdersOfStop(long recordId) {
        QueryBuilder orderQuery = this.orderDao.queryBuilder();
        orderQuery.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", recordId), new WhereCondition[0]);
        for (Order order : (List<Order>) orderQuery.build().list()) {
            deleteOrder(order.getTicketId());
        }
    }

    /**
     * Public entry point. All the work is in deleteOrderChildren, which ends by descending into
     * the order status.
     */
    public void deleteOrder(long recordId) {
        this.deleteOrderChildren(recordId);
    }

    /**
     * Removes the order row, then queries nine child tables on their order-id column: hints,
     * loading equipment, Gefahrgut, value-added services, positions, addresses, attributes,
     * packages and features. Each result list goes to its own helper. The column constant is
     * OrderId in some DAOs and orderId in others, and each query must use the one its own DAO
     * declares.
     */
    private void deleteOrderChildren(long recordId) {
        this.orderDao.deleteByKey(recordId);
        QueryBuilder hintQuery = this.hintDao.queryBuilder();
        hintQuery.where(new WhereCondition.PropertyCondition(HintDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List hintList = hintQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(hintList)).subscribe(new TokenConsumer(this));
        QueryBuilder loadingEquipmentQuery = this.loadingEquipmentDao.queryBuilder();
        loadingEquipmentQuery.where(new WhereCondition.PropertyCondition(LoadingEquipmentDao.Properties.OrderId, "=?", recordId), new WhereCondition[0]);
        List loadingEquipmentList = loadingEquipmentQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(loadingEquipmentList)).subscribe(new SessionConsumer(this));
        QueryBuilder gefahrgutQuery = this.gefahrgutDao.queryBuilder();
        gefahrgutQuery.where(new WhereCondition.PropertyCondition(GefahrgutDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List gefahrgutList = gefahrgutQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(gefahrgutList)).subscribe(new GefahrgutSaverHelper(this));
        QueryBuilder valueAddedServiceQuery = this.valueAddedServiceDao.queryBuilder();
        valueAddedServiceQuery.where(new WhereCondition.PropertyCondition(ValueAddedServiceDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List valueAddedServiceList = valueAddedServiceQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(valueAddedServiceList)).subscribe(new ValueAddedServiceSaverHelper(this));
        QueryBuilder positionQuery = this.positionDao.queryBuilder();
        positionQuery.where(new WhereCondition.PropertyCondition(PositionDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List positionList = positionQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(positionList)).subscribe(new PositionSaverHelper(this));
        QueryBuilder orderAddressQuery = this.orderAddressDao.queryBuilder();
        orderAddressQuery.where(new WhereCondition.PropertyCondition(OrderAddressDao.Properties.OrderId, "=?", recordId), new WhereCondition[0]);
        List orderAddressList = orderAddressQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(orderAddressList)).subscribe(new ReportRowConsumer(this));
        QueryBuilder attributeQuery = this.attributeDao.queryBuilder();
        attributeQuery.where(new WhereCondition.PropertyCondition(AttributeDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List attributeList = attributeQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(attributeList)).subscribe(new AttributeSaver(this));
        // Here the packages of the order go to PackageSaver. deletePackage, with its
        // package-status handling, is a separate public entry and is not called on this path.
        QueryBuilder packageQuery = this.packagesDao.queryBuilder();
        packageQuery.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        List packageList = packageQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(packageList)).subscribe(new PackageSaver(this));
        QueryBuilder orderFeatureQuery = this.orderFeatureDao.queryBuilder();
        orderFeatureQuery.where(new WhereCondition.PropertyCondition(OrderFeatureDao.Properties.OrderId, "=?", recordId), new WhereCondition[0]);
        List orderFeatureList = orderFeatureQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(orderFeatureList)).subscribe(new TrackedItemConsumer(this));
        QueryBuilder orderStatusQuery = this.orderStatusDao.queryBuilder();
        orderStatusQuery.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", recordId), new WhereCondition[0]);
        // unique() expects at most one status per order. It returns null when nothing matches,
        // which the check below skips, and greenDAO throws DaoException when more than one row
        // matches.
        OrderStatus orderStatusEntity = (OrderStatus) orderStatusQuery.build().unique();
        if (orderStatusEntity != null) {
            // The status's own id, not the order id, keys the next level of children.
            deleteOrderStatusChildren(orderStatusEntity.getId());
        }
    }

    /**
     * Deletes the order status by key. It then collects loading-equipment statuses, their
     * deviations, package statuses, package-status photos and order-status photos whose
     * OrderStatusId or orderStatusId column equals that key, and sends each list to its own
     * helper.
     */
    private void deleteOrderStatusChildren(long recordId) {
        this.orderStatusDao.deleteByKey(recordId);
        QueryBuilder loadingEquipmentStatusQuery = this.loadingEquipmentStatusDao.queryBuilder();
        loadingEquipmentStatusQuery.where(new WhereCondition.PropertyCondition(LoadingEquipmentStatusDao.Properties.OrderStatusId, "=?", recordId), new WhereCondition[0]);
        List loadingEquipmentStatusList = loadingEquipmentStatusQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(loadingEquipmentStatusList)).subscribe(new Settings2Consumer(this));
        QueryBuilder loadingEquipmentStatusDeviationQuery = this.loadingEquipmentStatusDeviationDao.queryBuilder();
        loadingEquipmentStatusDeviationQuery.where(new WhereCondition.PropertyCondition(LoadingEquipmentStatusDeviationDao.Properties.OrderStatusId, "=?", recordId), new WhereCondition[0]);
        List loadingEquipmentStatusDeviationList = loadingEquipmentStatusDeviationQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(loadingEquipmentStatusDeviationList)).subscribe(new TaskConsumer(this));
        QueryBuilder packageStatusQuery = this.packageStatusDao.queryBuilder();
        packageStatusQuery.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", recordId), new WhereCondition[0]);
        List packageStatusList = packageStatusQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(packageStatusList)).subscribe(new ScheduledJobConsumer(this));
        QueryBuilder packageStatusPhotoQuery = this.packageStatusPhotoDao.queryBuilder();
        packageStatusPhotoQuery.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.orderStatusId, "=?", recordId), new WhereCondition[0]);
        List packageStatusPhotoList = packageStatusPhotoQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(packageStatusPhotoList)).subscribe(new PhotoRecordConsumer(this));
        QueryBuilder orderStatusPhotoQuery = this.orderStatusPhotoDao.queryBuilder();
        orderStatusPhotoQuery.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", recordId), new WhereCondition[0]);
        List orderStatusPhotoList = orderStatusPhotoQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(orderStatusPhotoList)).subscribe(new RecordEntityConsumer(this));
    }

    /**
     * Standalone path for one package. It deletes the package row, then looks up the single
     * package status whose packageId matches. unique() returns null when there is none and throws
     * DaoException when several match.
     */
    public void deletePackage(long recordId) {
        this.packagesDao.deleteByKey(recordId);
        QueryBuilder packageStatusQuery = this.packageStatusDao.queryBuilder();
        packageStatusQuery.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.packageId, "=?", recordId), new WhereCondition[0]);
        PackageStatusRecord packageStatusEntity = (PackageStatusRecord) packageStatusQuery.build().unique();
        if (packageStatusEntity != null) {
            // The value from getOwnerId() is what deletePackageStatusPhotos uses both as the
            // package-status key and as the photo filter.
            deletePackageStatusPhotos(packageStatusEntity.getOwnerId());
        }
    }

    /**
     * Deletes the package status with the given key, then emits each PackageStatusPhoto whose
     * packageStatusId equals that key to PhotoRecordSaver.
     */
    private void deletePackageStatusPhotos(Long ownerId) {
        this.packageStatusDao.deleteByKey(ownerId);
        QueryBuilder packageStatusPhotoQuery = this.packageStatusPhotoDao.queryBuilder();
        packageStatusPhotoQuery.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.packageStatusId, "=?", ownerId), new WhereCondition[0]);
        List packageStatusPhotoList = packageStatusPhotoQuery.build().list();
        Observable.create(new OnSubscribeFromIterable(packageStatusPhotoList)).subscribe(new PhotoRecordSaver(this));
    }


}
