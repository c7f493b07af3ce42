/*
 * Decides what a barcode scan means and reports it to a ScanResultListener: scanBarcode finds the
 * active package, its order, stop and stop status, then checks in a fixed order for a closed stop,
 * a processed order, an unconfirmed stop, a special order state and the package tier. Paths that
 * accept the scan first try the secondary lock, and when it returns false they store the package
 * status and recalculate the order. The public follow-up methods reload an order and package by
 * id, mark the package scanned and store it, and two of them also recalculate the order.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseScanHandler {

    protected static final Logger log = LoggerFactory.getLogger(BaseScanHandler.class);

    /**
     * Only used for its secondary tryLock in tryLockPackage.
     */
    private ServiceApi lock;

    protected DataStore2.LoadCounter packages;

    protected DataStore2.ChainTable orders;

    protected DataStore2.ListStore stops;

    protected OrderStatusCalculator helper;

    public BaseScanHandler(DataStore2 database,
                           ServiceApi lock,
                           OrderStatusCalculator helper) {
        this.packages = database.getLoadCounter();
        this.orders = database.getChainTable();
        this.stops = database.getListStore();
        this.lock = lock;
        this.helper = helper;
    }

    /**
     * Each path that reports an outcome calls one listener method and returns; when no package
     * status exists, no listener method is called at all.
     */
    public void scanBarcode(ScanResultListener listener, String barcode) {
        Passenger package5 = packages.findActivePackageByBarcode(barcode, 1, 2);

        if (package5 == null) {
            log.debug("No Package found for barcode {}.", barcode);
            listener.onBarcodeNotFound();
            return;
        }
        // May be null; the later branches check it before use.
        Subscription3 package2 = packages.findStatusByPackageId(package5.getPassengerId());

        final MediaItem media = orders.getOrder(package5.getLoyaltyPoints());

        // Looked up by the package's loyalty points like the media item above; a null result skips
        // the processed-order and special-state checks.
        Reservation order = orders.getOrderStatus(package5.getLoyaltyPoints());

        final Stop stop = stops.getStop(media.getTimestamp());

        OptionalRecord rec = stops.getStatusForStop(stop.getId());

        // Order of checks matters: a closed stop is reported before an already processed order,
        // and both before confirmation, so a type 5 or 6 record never reaches isStopNotConfirmed.
        if (isStopClosed(rec)) {
            log.info("Associated Stop {}/{} for barcode {} already closed.",
                    stop.getId(), stop.getName(), barcode);
            listener.onStopClosed(stop);
            return;
        }

        if (order != null && order.getInfantCount() == 6) {
            log.info("Order {}/{} for barcode {} already processed.",
                    order.getBookingId(), order.getLocale(), barcode);
            listener.onOrderAlreadyProcessed(media);
            return;
        }

        // Covers both a missing status record and any type other than 1 or 2; the stop's pending
        // count then picks unconfirmed (non-zero) or not in process (zero).
        if (isStopNotConfirmed(rec)) {

            if (stop.getPendingCount() != 0) {
                log.debug("Associated Stop {}/{} for barcode {} unconfirmed.",
                        stop.getId(), stop.getName(), barcode);
                listener.onStopUnconfirmed(stop);
                return;
            }

            log.debug("Associated Stop {}/{} for barcode {} not in current process.",
                    stop.getId(), stop.getName(), barcode);
            listener.onStopNotInProcess(stop);
            return;
        }

        // Unlike the tier path below, this branch marks the package only after tryLockPackage
        // returns true and never stores the status itself.
        if (order != null && package2 != null && order.getStreet().equals("3")) {

            // The first branch is taken once the count of the order's packages with a status
            // reaches the sort index. For example, 4 packages with sort index 4 takes it, and 3
            // does not. Both branches return.
            if (packages.countStatusesWithStatus(order.getBookingId()) >= order.getSortIndex()) {

                if (tryLockPackage(package2)) {
                    markPackageScanned(package2);
                    listener.onPackageLocked(package2);
                } else {
                    log.debug("All packages of Order {}/{} with status, ask to " +
                            "change Order status from hindrance to handled.",
                        order.getBookingId(), order.getLocale());
                    listener.onHindranceToHandle(order, package2);
                }
                return;
            }

            if (tryLockPackage(package2)) {
                markPackageScanned(package2);
                listener.onPackageLocked(package2);
                return;
            }
            log.debug("Not all packages of Order {}/{} with status, ask to reset Order status.",
                    order.getBookingId(), order.getLocale());
            listener.onResetOrderStatus(order, package2);
            return;
        }

        // Tiers 0 and 3 go on; any other tier, for example 1, the value markPackageScanned writes,
        // counts as already processed.
        if (package2 != null) {
            if (!package2.getTier().equals("0") &&
                    !package2.getTier().equals("3")) {
                log.debug("Package {}/{} already processed.",
                    package2.getEndTime(), package2.getStatus());
                listener.onPackageAlreadyProcessed(order, package2);
                return;
            }
            // Marked before the lock attempt, so the package passed to onPackageLocked already
            // carries the scanned fields, and the insert below stores them.
            markPackageScanned(package2);
            if (tryLockPackage(package2)) {
                listener.onPackageLocked(package2);
                return;
            } else {
                // Reached when tryLockPackage returns false: the status is stored and the order
                // recalculated before onScanCompleted, whose last argument comes from
                // SessionUtils.resumeIfPaused().
                packages.insertPackageStatus(package2);
                helper.calculateStatus(order);
            }
            log.debug("Scan request for Package {}/{} processed.",
                package2.getEndTime(), package2.getStatus());
            listener.onScanCompleted(order, package2,
                SessionUtils.resumeIfPaused());
        }
    }

    /**
     * Passes the fixed "1" and "0" arguments and the package to the secondary API's tryLock and
     * returns its answer unchanged.
     */
    protected boolean tryLockPackage(Subscription3 subscription) {
        return lock.getSecondary().tryLock("1", "0", subscription);
    }

    /**
     * Delegates to skipOrderStatusChange, so it stores the scanned package without recalculating
     * the order.
     */
    public void keepOrderStatus(long orderId, long packageId, OrderStatusCallback callback) {
        log.debug("Do not reset Order status.");
        skipOrderStatusChange(orderId, packageId, callback);
    }

    /**
     * Same steps as markOrderHandled: mark, store, recalculate, then call back; only the log text
     * and the lookup order differ.
     */
    public void resetOrderStatus(long orderId, long packageId, OrderStatusCallback callback) {
        log.debug("Reset Order status.");
        Reservation order = orders.getOrderStatusById(orderId);
        Subscription3 package2 = packages.loadPackageStatus(packageId);
        markPackageScanned(package2);
        packages.insertPackageStatus(package2);
        helper.calculateStatus(order);
        callback.onOrderStatus(order, package2);
    }

    /**
     * Unlike resetOrderStatus and markOrderHandled, helper.calculateStatus is not called here, so
     * the order is passed back as loaded.
     */
    public void skipOrderStatusChange(long orderId, long packageId, OrderStatusCallback callback) {
        log.debug("Do not change Order status to handled.");
        Subscription3 package2 = packages.loadPackageStatus(packageId);
        Reservation order = orders.getOrderStatusById(orderId);
        markPackageScanned(package2);
        packages.insertPackageStatus(package2);
        callback.onOrderStatus(order, package2);
    }

    public void markOrderHandled(long orderId, long packageId, OrderStatusCallback callback) {
        log.debug("Change Order status to handled.");
        Reservation order = orders.getOrderStatusById(orderId);
        Subscription3 package2 = packages.loadPackageStatus(packageId);
        markPackageScanned(package2);
        packages.insertPackageStatus(package2);
        helper.calculateStatus(order);
        callback.onOrderStatus(order, package2);
    }

    /**
     * scanBarcode calls at most one of these per scan.
     */
    public interface ScanResultListener {
        void onPackageAlreadyProcessed(Reservation order, Subscription3 package2);

        void onBarcodeNotFound();

        void onOrderAlreadyProcessed(MediaItem order);

        void onScanCompleted(Reservation order,
                             Subscription3 package2,
                             boolean stopPaused);

        void onStopClosed(Stop stop);

        void onStopUnconfirmed(Stop stop);

        void onStopNotInProcess(Stop stop);

        void onHindranceToHandle(Reservation order, Subscription3 package2);

        void onResetOrderStatus(Reservation order, Subscription3 package2);

        void onPackageLocked(Subscription3 package2);
    }

    /**
     * Receives the order and package after one of the follow-up methods has stored the package.
     */
    public interface OrderStatusCallback {
        void onOrderStatus(Reservation order, Subscription3 package2);
    }

    /**
     * Sets tier 1, channel 0, auto-renew true and billing to the current CadisTime on the given
     * object; the scan paths here store it afterwards with insertPackageStatus except where
     * tryLockPackage returned true.
     */
    protected void markPackageScanned(Subscription3 package2) {
        package2.setTier("1");
        package2.setChannel("0");
        package2.setAutoRenew(Boolean.TRUE);
        package2.setBilling(CadisTime.INSTANCE.now().toDateTime());
    }

    /**
     * A null record counts as not closed; types 5 and 6 count as closed.
     */
    protected boolean isStopClosed(OptionalRecord rec) {
        if (rec != null) {
            return (rec.getType().intValue() == 5 || rec.getType().intValue() == 6);
        }
        return false;
    }

    /**
     * A null record counts as not confirmed; only types 1 and 2 count as confirmed, so for example
     * type 3 returns true.
     */
    protected boolean isStopNotConfirmed(OptionalRecord rec) {
        if (rec == null) {
            return true;
        }
        Integer type = rec.getType();
        return (rec.getType().intValue() != 1 && type.intValue() != 2);
    }
}
