/*
 * Creates a fresh order status for an order under a stop status, then builds or refreshes one
 * package status for each package of that order and marks as scanned the package whose key name
 * matches a given id. When a listener is present, each status is passed to it in mapped form
 * before saving, and the version it hands back is the one stored. The calls in attach must run in
 * order: the order status is inserted first so new package statuses can reference its generated
 * id, and it is updated last to save the counter changes made while matching packages.
 */
package app.core;

import android.text.TextUtils;

import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.PackageStatusDao;
import de.greenrobot.dao.query.Query;


public class StopOrderAttacher {

    private final OrderStatusDao orderStatusDao = DaoManager.INSTANCE.getDaoSession().getOrderStatusDao();
    private final PackageStatusDao packageStatusDao = DaoManager.INSTANCE.getDaoSession().getPackageStatusDao();
    private final DeliveryQueries repo = new DeliveryQueries();
    /**
     * Can be null, and in that case no status is sent to the listener before it is saved.
     */
    private final WorkStatusListener printer = ComponentHolder2.INSTANCE.getComponent().getStore();

    /**
     * Every counter starts at zero except the missing count, which takes the order's retry count
     * (null counts as 0), and both document requirements start as not required with empty values.
     */
    private OrderStatus createOrder(StopStatus sg, Order order, int state) {
        OrderStatus os = new OrderStatus();
        os.setTicketId(order.getTicketId());
        os.setEntryId(sg.getEntryId());
        os.setSeatCount(order.getSeatCount());
        os.setFirstName(order.getFirstName());
        os.setTitle(order.getTitle());
        os.setHeader(order.getHeader());
        os.setPickName(order.pickName());
        os.setCompletedFlag("0");
        os.setResultCode(null);
        os.setState(state);
        os.setMissingCount(order.getRetryCount() == null ? 0 : order.getRetryCount());
        os.setScannedCount(0);
        os.setOrderCount(0);
        os.setDoneCount(0);
        os.setPieceCount(0);
        os.setExtraCount(0);
        os.setDocumentValue("");
        os.setDocumentRequirement(DocumentRequirement.NOT_REQUIRED.toString());
        os.setSecondDocumentValue("");
        os.setSecondDocumentRequirement(DocumentRequirement.NOT_REQUIRED.toString());
        // The listener receives a mapped copy, and whatever it returns is mapped back and becomes
        // the row that is inserted.
        if (printer != null) {
            Reservation orderStatus = EntityMapper.toReservation(os);
            printer.onOrderUpdated(orderStatus);
            os = EntityMapper.toProfile(orderStatus);
        }
        orderStatusDao.insert(os);
        return os;
    }

    /**
     * A package that already has a status reuses it, and any other package gets a new status
     * linked to this order status's id and entry id.
     */
    private void attachStatuses(String id, Order order, OrderStatus orderStatus) {
        Query<Account> accountQuery = repo.getPackagesWithoutHintQuery();
        accountQuery.setParameter(0, order.getTicketId());
        for (Account pac : accountQuery.list()) {
            Query boxQuery = repo.getPackageStatusQuery(pac.getAccountId());
            PackageStatus ps = (PackageStatus) boxQuery.unique();
            if (ps == null) {
                ps = new PackageStatus();
                ps.setOwnerId(pac.getAccountId());
                ps.setOrderStatusId(orderStatus.getId());
                ps.setExpiresMillis(Long.valueOf(orderStatus.getEntryId()));
                ps.setLevel(pac.getLevel());
                ps.setKeyName(pac.getDisplayName());
            }
            // A null or empty id matches nothing, so every package is stored unscanned. On a match
            // the order and scanned counts are set to 1 rather than incremented, and the order is
            // completed when that equals the missing count, for example when the missing count is
            // 1.
            if (!TextUtils.isEmpty(id) && id.equals(ps.getKeyName())) {
                orderStatus.setOrderCount(1);
                orderStatus.setScannedCount(1);
                if (orderStatus.getOrderCount() == orderStatus.getMissingCount()) {
                    orderStatus.setCompletedFlag("1");
                    orderStatus.setResultCode("0");
                }
                ps.setEnabled(Boolean.valueOf(true));
                ps.setValueText("1");
                ps.setScannedAt(CadisTime.INSTANCE.now().toDate());
            } else {
                ps.setEnabled(Boolean.valueOf(false));
                ps.setValueText("0");
            }
            // The kind is reset to "0" on every package status, whether it was reused or new.
            ps.setKind("0");
            if (printer != null) {
                Subscription3 trackableStatus = EntityMapper.toSubscription(ps);
                printer.onPackageUpdated(trackableStatus);
                ps = EntityMapper.toPackageStatus(trackableStatus);
            }
            packageStatusDao.insertOrReplace(ps);
        }
    }

    public OrderStatus attach(StopStatus sg, String id, Order order, int status) {
        OrderStatus orderStatus = createOrder(sg, order, status);
        attachStatuses(id, order, orderStatus);
        // Saves the counter and completion changes that attachStatuses made to the already
        // inserted status.
        orderStatusDao.update(orderStatus);
        return orderStatus;
    }
}
