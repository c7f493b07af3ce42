/*
 * Copies delivery entities into new database rows, and deletes stops and orders together with the
 * rows that reference them, using DAOs taken once from the shared DaoManager session. Each clone
 * method wraps a task object in a session transaction and passes this cloner along, so the task
 * can reach the package-visible DAOs and the query cache. A task such as GefahrgutCloneTask copies
 * the entity, clears its key so insertOrReplace creates a fresh row, and points the copy at the
 * target order. A failure is logged and turned into a null result. Deletion works top down: an
 * order's own row first, then its child rows by order id, then its status and the rows keyed by
 * that status id. A stop is deleted with its child tables by stop id, and its orders are removed
 * separately through deleteOrdersForStop.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.AttributeDao;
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


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.DeleteQuery;

/**
 * Clones and deletes stops, orders and their dependent entities
 */
public class EntityCloner {

    private final static Logger log = LoggerFactory.getLogger(EntityCloner.class.getSimpleName());
    /**
     * DAO fields without private can be reached by the clone tasks in this package. The private
     * ones are used only by the delete queries built in this class.
     */
    final StopDao stopDao;
    private final StopStatusDao stopStatusDao;
    private final TimeCriticalStopDao timeCriticalStopDao;
    private final UserScheduleDao userScheduleDao;
    final OrderDao orderDao;
    private final OrderStatusDao orderStatusDao;
    private final OrderStatusPhotoDao orderStatusPhotoDao;
    final OrderAddressDao orderAddressDao;
    final PackagesDao packagesDao;
    private final PackageStatusDao packageStatusDao;
    private final PackageStatusPhotoDao packageStatusPhotoDao;
    final LoadingEquipmentDao loadingEquipmentDao;
    private final LoadingEquipmentStatusDao loadingEquipmentStatusDao;
    private final LoadingEquipmentStatusDeviationDao loadingEquipmentStatusDeviationDao;
    final HintDao hintDao;
    final SignerDao signerDao;
    final AttributeDao attributeDao;
    final GefahrgutDao gefahrgutDao;
    final PositionDao positionDao;
    final ValueAddedServiceDao valueAddedServiceDao;
    final OrderFeatureDao orderFeatureDao;
    /**
     * Query cache shared with the clone tasks; StopCloneTask takes its signer-by-stop query from
     * here.
     */
    final DeliveryQueries entityCache = new DeliveryQueries();

    /**
     * Resolves every DAO once from DaoManager's session at construction, and the fields keep those
     * instances for the cloner's lifetime. The clone and delete methods fetch the session again to
     * open their transactions.
     */
    public EntityCloner() {
        SchemaSession schemaSession = DaoManager.INSTANCE.getDaoSession();
        stopDao = schemaSession.getStopDao();
        stopStatusDao = schemaSession.getStopStatusDao();
        timeCriticalStopDao = schemaSession.getTimeCriticalStopDao();
        userScheduleDao = schemaSession.getUserScheduleDao();
        orderDao = schemaSession.getOrderDao();
        orderStatusDao = schemaSession.getOrderStatusDao();
        orderStatusPhotoDao = schemaSession.getOrderStatusPhotoDao();
        orderAddressDao = schemaSession.getOrderAddressDao();
        packagesDao = schemaSession.getPackagesDao();
        packageStatusDao = schemaSession.getPackageStatusDao();
        packageStatusPhotoDao = schemaSession.getPackageStatusPhotoDao();
        loadingEquipmentDao = schemaSession.getLoadingEquipmentDao();
        loadingEquipmentStatusDao = schemaSession.getLoadingEquipmentStatusDao();
        loadingEquipmentStatusDeviationDao = schemaSession.getLoadingEquipmentStatusDeviationDao();
        hintDao = schemaSession.getHintDao();
        signerDao = schemaSession.getSignerDao();
        attributeDao = schemaSession.getAttributeDao();
        gefahrgutDao = schemaSession.getGefahrgutDao();
        positionDao = schemaSession.getPositionDao();
        valueAddedServiceDao = schemaSession.getValueAddedServiceDao();
        orderFeatureDao = schemaSession.getOrderFeatureDao();
    }

    /**
     * Copies a stop. With deep set, StopCloneTask also copies the stop's orders and signers onto
     * the new stop, from inside the transaction opened here. Returns the new stop, or null if the
     * task throws.
     */
    public StopEntity cloneStop(StopEntity stop, boolean deep) {
        log.info("Clone Stop {}/{}, deep=[{}]", stop.getRecordId(), stop.getCode(), deep);
        try {
            // callInTxNoException wraps checked failures in an unchecked exception, so the catch
            // below still sees them. The cast is needed because the task is a raw Callable.
            return (StopEntity) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new StopCloneTask(this, stop, deep));
        } catch (Exception e) {
            // The exception comes last, after the values for the two placeholders, so SLF4J logs
            // it with its stack trace instead of formatting it into the message.
            log.error("Failed to clone Stop {}/{}!", stop.getRecordId(), stop.getCode(), e);
            return null;
        }
    }

    /**
     * Clones without a target stop by passing null as the stop to StopCopyTask.
     */
    public Order cloneOrder(Order ticket, boolean deep) {
        return cloneOrder(ticket, null, deep);
    }

    public Order cloneOrder(Order ticket, StopEntity stop, boolean deep) {
        log.info("Clone Order {}/{}, deep=[{}]", ticket.getTicketId(), ticket.getTitle(), deep);
        try {
            // StopCloneTask calls this with the freshly inserted stop copy as the target when it
            // clones deeply.
            return (Order) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new StopCopyTask(this, ticket, stop, deep));
        } catch (Exception e) {
            log.error("Failed to clone Order {}/{}!", ticket.getTicketId(), ticket.getTitle(), e);
            return null;
        }
    }

    public Account clonePackage(Account account, Order ticket) {
        log.info("Clone Package {}/{}", account.getAccountId(), account.getDisplayName());
        try {
            return (Account) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new PackageCloneTask(this, account, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Package {}/{}!", account.getAccountId(), account.getDisplayName(), e);
            return null;
        }
    }

    public Hint cloneHint(Hint token, Order ticket) {
        log.info("Clone Hint {}", token.getValue());
        try {
            // Uses callInTx rather than callInTxNoException. Either way, any exception ends in the
            // catch, which logs it and returns null.
            return (Hint) DaoManager.INSTANCE.getDaoSession().callInTx(new TokenCopyTask(this, token, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Hint {}!", token.getValue(), e);
            return null;
        }
    }

    public LoadingEquipment cloneLoadingEquipment(LoadingEquipment session, Order ticket) {
        log.info("Clone LoadingEquipment {}", session.getId());
        try {
            return (LoadingEquipment) DaoManager.INSTANCE.getDaoSession().callInTx(new SessionCopyTask(this, session, ticket));
        } catch (Exception e) {
            log.error("Failed to clone LoadingEquipment {}!", session.getId(), e);
            return null;
        }
    }

    /**
     * The stop passed in is the one that should own the copied signer. StopCloneTask calls this
     * once for each signer of the original stop.
     */
    public SortedItem cloneSigner(SortedItem signer, StopEntity stop) {
        log.info("Clone Signer {}", signer.getId());
        try {
            return (SortedItem) DaoManager.INSTANCE.getDaoSession().callInTx(new SortedItemCopyTask(this, signer, stop));
        } catch (Exception e) {
            log.error("Failed to clone Signer {}!", signer.getId(), e);
            return null;
        }
    }

    /**
     * There are two cloneAttribute overloads. Java picks this one for a ReportEntry argument and
     * the next one for a TrackedItem, and each uses its own copy task.
     */
    public ReportEntry cloneAttribute(ReportEntry entry, Order ticket) {
        log.info("Clone Attribute {}", entry.getId());
        try {
            return (ReportEntry) DaoManager.INSTANCE.getDaoSession().callInTx(new ReportEntryCopyTask(this, entry, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Attribute {}!", entry.getId(), e);
            return null;
        }
    }

    public TrackedItem cloneAttribute(TrackedItem item, Order ticket) {
        log.info("Clone Attribute {}", item.getItemId());
        try {
            return (TrackedItem) DaoManager.INSTANCE.getDaoSession().callInTx(new TrackedItemCopyTask(this, item, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Attribute {}!", item.getItemId(), e);
            return null;
        }
    }

    public ReportRow cloneOrderAddress(ReportRow row, Order ticket) {
        log.info("Clone OrderAddress {}", row.getRowId());
        try {
            return (ReportRow) DaoManager.INSTANCE.getDaoSession().callInTx(new ReportRowCopyTask(this, row, ticket));
        } catch (Exception e) {
            log.error("Failed to clone OrderAddress {}!", row.getRowId(), e);
            return null;
        }
    }

    /**
     * PositionCloneTask stores the target order's ticket id on the copy and inserts it through
     * positionDao.
     */
    public MailBatch clonePosition(MailBatch batch, Order ticket) {
        log.info("Clone Position {}", batch.getBatchId());
        try {
            return (MailBatch) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new PositionCloneTask(this, batch, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Position {}!", batch.getBatchId(), e);
            return null;
        }
    }

    /**
     * GefahrgutCloneTask clears the copy's id and sets its order id to the target order's ticket
     * id before inserting.
     */
    public Gefahrgut cloneGefahrgut(Gefahrgut gefahrgut, Order ticket) {
        log.info("Clone Gefahrgut {}", gefahrgut.getId());
        try {
            return (Gefahrgut) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new GefahrgutCloneTask(this, gefahrgut, ticket));
        } catch (Exception e) {
            log.error("Failed to clone Gefahrgut {}!", gefahrgut.getId(), e);
            return null;
        }
    }

    /**
     * ValueAddedServiceCloneTask writes the target order's ticket id through setCreatedAt on the
     * copy.
     */
    public ValueAddedService cloneValueAddedService(ValueAddedService service, Order ticket) {
        log.info("Clone ValueAddedService {}", service.getId());
        try {
            return (ValueAddedService) DaoManager.INSTANCE.getDaoSession().callInTxNoException(new ValueAddedServiceCloneTask(this, service, ticket));
        } catch (Exception e) {
            log.error("Failed to clone ValueAddedService {}!", service.getId(), e);
            return null;
        }
    }

    /**
     * runInTx executes StopRefreshTask on the calling thread inside one transaction and does not
     * catch its failures, so exceptions reach the caller, unlike with the clone methods.
     */
    public void deleteOrderAsync(long oid) {
        DaoManager.INSTANCE.getDaoSession().runInTx(new StopRefreshTask(this, oid));
    }

    /**
     * Same pattern for a stop: StopClearTask runs synchronously in a transaction, and its
     * exceptions propagate.
     */
    public void deleteStopAsync(long bid) {
        DaoManager.INSTANCE.getDaoSession().runInTx(new StopClearTask(this, bid));
    }

    /**
     * Delete all orders for stop
     *
     * @param bid stop to clear orders for
     */
    final void deleteOrdersForStop(long bid) {
        // Delete all orders for stop
        QueryBuilder builder = orderDao.queryBuilder();
        // Selects orders whose stopId equals bid; the empty WhereCondition array adds no further
        // conditions.
        builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", bid), new WhereCondition[0]);
        // The raw QueryBuilder yields an untyped list, hence the unchecked cast. With no matching
        // orders the loop below does nothing.
        List<Order> orders = (List<Order>) builder.build().list();
        for (Order ticket : orders) {
            // Each order is deleted together with its items and its status rows; a null ticket id
            // would throw when unboxed by longValue().
            deleteOrder(ticket.getTicketId().longValue());
        }
    }

    /**
     * Delete stop and the rows referencing it
     *
     * @param bid recordId of stop
     */
    final void deleteStop(long bid) {
        QueryBuilder builder = stopDao.queryBuilder();
        // The stop's own row is matched on rowId and deleted first. The child deletes below match
        // only on the stop id, so they do not need this row to still exist.
        builder.where(new WhereCondition.PropertyCondition(StopDao.Properties.rowId, "=?", bid), new WhereCondition[0]);
        // Deletes in SQL without detaching cached entities, so StopEntity instances already loaded
        // into the session's identity scope stay in memory after their rows are gone.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();

        // delete stop items
        List<DeleteQuery> queries = this.stopChildQueries();
        // stopChildQueries builds fresh queries on every call. Each has one placeholder, which is
        // bound here to bid before the query runs.
        for (DeleteQuery query : queries) {
            query.setParameter(0, bid);
            query.executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Delete order and the rows referencing it
     *
     * @param oid orderId
     */
    final void deleteOrder(long oid) {
        QueryBuilder builder = orderDao.queryBuilder();
        // Matches the order on its id property, the value deleteOrdersForStop passes from
        // getTicketId().
        builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.id, "=?", oid), new WhereCondition[0]);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();

        // Deletes child rows keyed by orderId in this order: hints, value added services,
        // addresses, attributes, positions, Gefahrgut, packages and loading equipment.
        List<DeleteQuery> deleteQueries = this.orderItemQueries();
        for (DeleteQuery query : deleteQueries) {
            // Parameter 0 is the single placeholder each query was built with; binding it replaces
            // the null used at build time.
            query.setParameter(0, oid);
            query.executeDeleteWithoutDetachingEntities();
        }

        // Delete order statuses
        QueryBuilder<OrderStatus> statusBuilder = orderStatusDao.queryBuilder();
        statusBuilder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", oid), new WhereCondition[0]);
        // unique() returns null when the order has no status and throws if more than one status
        // row has this orderId, so at most one status is processed.
        OrderStatus status = statusBuilder.build().unique();
        if (status != null) {
            // The status id must be read before deleteOrderStatuses runs, because that method's
            // first query removes the status row itself.
            deleteOrderStatuses(status.getId());
        }
    }

    /**
     * Delete order status and the rows referencing it
     *
     * @param sid order status id
     */
    private void deleteOrderStatuses(long sid) {
        // Deletes the status row and every row keyed by its id, using queries rebuilt on each
        // call.
        List<DeleteQuery> statusQueries = this.orderChildQueries();
        for (DeleteQuery query : statusQueries) {
            query.setParameter(0, sid);
            query.executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * @return delete queries for rows referencing an order status
     */
    private List<DeleteQuery> orderChildQueries() {
        List<DeleteQuery> deleteQueries = new ArrayList<>();
        // Built with null as a placeholder value. Callers must set parameter 0 before executing,
        // because an unbound query compares with NULL, which matches no row in SQL.
        DeleteQuery q0 = orderStatusDao.queryBuilder().where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.id, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q1 = loadingEquipmentStatusDao.queryBuilder().where(new WhereCondition.PropertyCondition(LoadingEquipmentStatusDao.Properties.OrderStatusId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q2 = loadingEquipmentStatusDeviationDao.queryBuilder().where(new WhereCondition.PropertyCondition(LoadingEquipmentStatusDeviationDao.Properties.OrderStatusId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q5 = packageStatusDao.queryBuilder().where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.orderStatusId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q6 = packageStatusPhotoDao.queryBuilder().where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.orderStatusId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q10 = orderStatusPhotoDao.queryBuilder().where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", (Serializable) null)).buildDelete();
        // Runs in this order: the status row, its photos, package statuses, their photos, then
        // loading equipment statuses and deviations. All of them are keyed by the same status id,
        // so no delete depends on another.
        deleteQueries.add(q0);
        deleteQueries.add(q10);
        deleteQueries.add(q5);
        deleteQueries.add(q6);
        deleteQueries.add(q1);
        deleteQueries.add(q2);
        return deleteQueries;
    }

    /**
     * @return delete queries for rows referencing an order
     */
    private List<DeleteQuery> orderItemQueries() {
        List<DeleteQuery> deleteQueries = new ArrayList<>();
        // Each query filters one child table on its order id column. The property names differ in
        // case between DAOs, as orderId and OrderId.
        DeleteQuery q0 = this.hintDao.queryBuilder().where(new WhereCondition.PropertyCondition(HintDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q1 = this.loadingEquipmentDao.queryBuilder().where(new WhereCondition.PropertyCondition(LoadingEquipmentDao.Properties.OrderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q2 = this.gefahrgutDao.queryBuilder().where(new WhereCondition.PropertyCondition(GefahrgutDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q3 = this.valueAddedServiceDao.queryBuilder().where(new WhereCondition.PropertyCondition(ValueAddedServiceDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q5 = this.positionDao.queryBuilder().where(new WhereCondition.PropertyCondition(PositionDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q6 = this.orderAddressDao.queryBuilder().where(new WhereCondition.PropertyCondition(OrderAddressDao.Properties.OrderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q7 = this.attributeDao.queryBuilder().where(new WhereCondition.PropertyCondition(AttributeDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q8 = this.packagesDao.queryBuilder().where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null)).buildDelete();
        deleteQueries.add(q0);
        deleteQueries.add(q3);
        deleteQueries.add(q6);
        deleteQueries.add(q7);
        deleteQueries.add(q5);
        deleteQueries.add(q2);
        deleteQueries.add(q8);
        deleteQueries.add(q1);
        return deleteQueries;
    }

    /**
     * @return delete queries for rows referencing a stop
     */
    private List<DeleteQuery> stopChildQueries() {
        List<DeleteQuery> deleteQueries = new ArrayList<>();
        // Child tables keyed by stopId: stop statuses, signers, time-critical stops and user
        // schedules, deleted in that order.
        DeleteQuery q0 = this.stopStatusDao.queryBuilder().where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.stopId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q1 = this.signerDao.queryBuilder().where(new WhereCondition.PropertyCondition(SignerDao.Properties.stopId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q2 = this.timeCriticalStopDao.queryBuilder().where(new WhereCondition.PropertyCondition(TimeCriticalStopDao.Properties.stopId, "=?", (Serializable) null)).buildDelete();
        DeleteQuery q3 = this.userScheduleDao.queryBuilder().where(new WhereCondition.PropertyCondition(UserScheduleDao.Properties.stopId, "=?", (Serializable) null)).buildDelete();
        deleteQueries.add(q0);
        deleteQueries.add(q1);
        deleteQueries.add(q2);
        deleteQueries.add(q3);
        return deleteQueries;
    }

}
