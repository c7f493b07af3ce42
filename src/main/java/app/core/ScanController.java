/*
 * Handles a scanned barcode by first looking for an active package and otherwise falling back to
 * the latest package to report why its stop cannot be scanned. processPackage accepts only
 * packages in tier 0: it marks them when the secondary tryLock returns true, or else runs a
 * PackageScanTransaction through the database. The stop paths check closure, confirmation, order
 * state and pending route stops, and the in-context variant also requires the stop to match a
 * given id. The store views and the status API are fetched from the StoreHolder2 and ConfigHolder2
 * singletons at construction.
 */
package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Encapsulate barcode scan logic.
 */

public class ScanController {

    private static final Logger log = LoggerFactory.getLogger(ScanController.class);

    private final DataStore2 database;

    private final DataStore2.ChainTable orders;

    private final DataStore2.ListStore stops;

    final DataStore2.LoadCounter packages;

    /**
     * Not final; processPackage calls its secondary tryLock.
     */
    ServiceApi statusGate;

    final OrderStatusCalculator helper;

    /**
     * Static, so it reads the list store through StoreHolder2 on each call instead of using the
     * stops field; a null status counts as open, and types 5 and 6 as closed.
     */
    private static boolean isStopClosed (long stopId) {
        OptionalRecord rec = StoreHolder2.Instance.getStore().getListStore().getStatusForStop(stopId);
        if (rec != null) {
            return (rec.getType().intValue() == 5 || rec.getType().intValue() == 6);
        }
        return false;
    }

    /**
     * Null counts as not processed; an infant count of 6 marks the order as processed.
     */
    private boolean isOrderProcessed(Reservation ord) {
        return (ord != null && ord.getInfantCount() == 6);
    }

    /**
     * Interface to capture all results of a barcode scan.
     */
    public interface ScanListener {
        void onPackageAlreadyProcessed(Stop stop, Passenger loyalMemberId, List<Long> stopIds);

        void onOrderAlreadyProcessed(MediaItem order);

        void onScanFailed(Exception e);

        void onStopClosed(Stop stop);

        /**
         * currentStop receives the boolean returned by the PackageScanTransaction.
         */
        void onPackageScanned(Stop stop, Passenger loyalMemberId, List<Long> stopIds, boolean currentStop);

        void onStopUnconfirmed(Stop stop);

        void onStopNotInProcess(Stop stop, Passenger loyalMemberId);

        void onPackageProcessed(Subscription3 subscriptionId);

        void onNoPackage();

        void onStopInOtherProcess(Stop stop, Passenger loyalMemberId, List<Long> stopIds);
    }

    /**
     * Adds onStopUnavailable for scans whose stop differs from the context stop id.
     */
    public interface StopScanListener extends ScanListener {

        void onStopUnavailable(Stop stop);
    }

    /**
     * Creates a new controller instance.
     */
    public ScanController() {
        // Read once here; only isStopClosed looks the store up again on each call.
        database = StoreHolder2.Instance.getStore();
        packages = database.getLoadCounter();
        orders = database.getChainTable();
        stops = database.getListStore();
        statusGate = ConfigHolder2.Instance.getApi();
        helper = new OrderStatusCalculator();
    }

    /**
     * An active package found with the 1 and 2 filter goes to processPackage; otherwise the stop
     * path looks for the latest package with the same code.
     */
    public void handleBarcode(ScanListener listener, String code) {
        Passenger packageBook = packages.findActivePackageByBarcode(code, new int[]{1, 2});
        if (packageBook != null) {
            processPackage(listener, packageBook);
        } else {
            processStopBarcode(listener, code);
        }
    }

    /**
     * Same split as handleBarcode, but the fallback checks the stop against boosterId, passed on
     * as the context stop id.
     */
    public void handleBarcodeInContext(final StopScanListener listener,
                                       String code, final long boosterId) {
        Passenger packageBook = packages.findActivePackageByBarcode(code, new int[]{1, 2});
        if (packageBook != null) {
            processPackage(listener, packageBook);
        } else {
            processStopBarcodeInContext(listener, code, boosterId);
        }
    }

    /**
     * Reports exactly one outcome: a tier other than 0 means already processed, a true tryLock
     * marks the package in memory, and otherwise the transaction result or its exception goes to
     * the listener.
     */
    private void processPackage(final ScanListener listener, final Passenger package4) {
        final List<Long> pendingIds = stops.getStopIdsByRoute(1);
        final MediaItem order = orders.getOrder(package4.getLoyaltyPoints());
        final Stop stop = stops.getStop(order.getTimestamp());
        // The status is looked up by the order's row id, as in processStopBarcode.
        final Reservation order2 = orders.getOrderStatus(order.getRowId());
        final Subscription3 package2 = packages.findStatusByPackageId(package4.getPassengerId());

        // Only tier 0 proceeds; for example tier 1, the value markPackageProcessed writes, is
        // reported as already processed.
        if (package2.getTier().equals("0")) {
            if (statusGate.getSecondary().tryLock("1", "0", package2)) {
                // Only the in-memory object is marked here; no status insert follows in this
                // method.
                markPackageProcessed(package2);
                listener.onPackageProcessed(package2);
                return;
            } else {
                try {
                    // Persist the scan inside a database transaction
                    boolean scanned = database.execute(new PackageScanTransaction(this, package2, order2));
                    log.debug("Scan request for Package {}/{} processed.",
                            package2.getEndTime(), package2.getStatus());
                    listener.onPackageScanned(stop, package4, pendingIds, scanned);
                } catch (Exception e) {
                    log.error("Scan request for Package {}/{} failed.",
                            package2.getEndTime(), package2.getStatus());
                    listener.onScanFailed(e);
                }
            }
        } else {
            log.debug("Package {}/{} already processed.",
                    package2.getEndTime(), package2.getStatus());
            listener.onPackageAlreadyProcessed(stop, package4, pendingIds);
        }
    }

    /**
     * Reached when no active package matches; the checks run in the order closed, unconfirmed,
     * order processed, route stops, and the first hit ends the scan.
     */
    private void processStopBarcode(final ScanListener listener, String code) {

        // Looks up the latest package with the 1 and 2 arguments rather than an active one.
        Passenger package4 = packages.findLatestPackageByBarcode(code, 1, 2);

        if (package4 == null) {
            log.debug("No Package found for barcode {}.", code);
            listener.onNoPackage();
            return;
        }

        final MediaItem order = orders.getOrder(package4.getLoyaltyPoints());
        final Stop stop = stops.getStop(order.getTimestamp());

        if (isStopClosed(stop.getId())) {
            log.debug("Associated Stop {}/{} for barcode {} already closed.",
                    stop.getId(), stop.getName(), code);
            listener.onStopClosed(stop);
            return;
        }

        // Any non-zero pending count, for example 2, reports the stop as unconfirmed before the
        // order state is checked.
        if (stop.getPendingCount() != 0) {
            log.debug("Associated Stop {}/{} for barcode {} unconfirmed.",
                    stop.getId(), stop.getName(), code);
            listener.onStopUnconfirmed(stop);
            return;
        }

        Reservation order2 = orders.getOrderStatus(order.getRowId());

        if (isOrderProcessed(order2)) {
            log.debug("Order {}/{} for barcode {} already processed.",
                    package4.getLoyaltyPoints(), order2.getLocale(), code);
            listener.onOrderAlreadyProcessed(order);
            return;
        }

        // Stop ids for route 1; a non-empty list, for example [7], is reported through
        // onStopInOtherProcess with that list, and an empty list falls through to
        // onStopNotInProcess.
        final List<Long> pendingIds = stops.getStopIdsByRoute(1);

        if (pendingIds.size() > 0) {
            log.debug("Associated Stop {}/{} for barcode {} not in current process.",
                    stop.getId(), stop.getName(), code);
            listener.onStopInOtherProcess(stop, package4, pendingIds);
            return;
        }

        log.debug("Associated Stop {}/{} for barcode {} not in process.",
                stop.getId(), stop.getName(), code);
        listener.onStopNotInProcess(stop, package4);
    }

    /**
     * Same lookups as processStopBarcode but with no order-processed check; after the closed
     * check, a stop whose id differs from stopId ends in onStopUnavailable.
     */
    private void processStopBarcodeInContext(StopScanListener listener, String code, long stopId) {
        Passenger package4 = packages.findLatestPackageByBarcode(code, 1, 2);

        if (package4 == null) {
            log.debug("No Package found for barcode {}.", code);
            listener.onNoPackage();
            return;
        }

        final MediaItem order = orders.getOrder(package4.getLoyaltyPoints());
        final Stop stop = stops.getStop(order.getTimestamp());

        if (isStopClosed(stop.getId())) {
            log.debug("Associated Stop {}/{} for barcode {} already closed.",
                    stop.getId(), stop.getName(), code);
            listener.onStopClosed(stop);
            return;
        }

        // getId() is compared by equals with the boxed stopId; only a match goes on to the
        // confirmation and route checks.
        if (stop.getId().equals(stopId)) {
            if (stop.getPendingCount() != 0) {
                log.debug("Associated Stop {}/{} for barcode {} unconfirmed.",
                        stop.getId(), stop.getName(), code);
                listener.onStopUnconfirmed(stop);
                return;
            }

            final List<Long> pendingIds = stops.getStopIdsByRoute(1);

            if (pendingIds.size() > 0) {
                log.debug("Associated Stop {}/{} for barcode {} not in current process.",
                        stop.getId(), stop.getName(), code);
                listener.onStopInOtherProcess(stop, package4, pendingIds);
                return;
            }

            log.debug("Associated Stop {}/{} for barcode {} not in process.",
                    stop.getId(), stop.getName(), code);
            listener.onStopNotInProcess(stop, package4);
            return;
        }
        log.debug("Associated Stop {}/{} for barcode {} not in current context ({}).",
                stop.getId(), stop.getName(), code, stopId);
        listener.onStopUnavailable(stop);
    }

    /**
     * Same four writes as BaseScanHandler.markPackageScanned: tier 1, channel 0, auto-renew true
     * and billing set to the current CadisTime.
     */
    final void markPackageProcessed(Subscription3 subscription) {
        subscription.setTier("1");
        subscription.setChannel("0");
        subscription.setAutoRenew(Boolean.TRUE);
        subscription.setBilling(CadisTime.INSTANCE.now().toDateTime());
    }
}
