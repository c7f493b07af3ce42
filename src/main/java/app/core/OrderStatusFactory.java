/*
 * Creates the reservation status for an order, then one package status for each package of the
 * order. Both kinds of record are passed to the optional WorkStatusListener before each save, so a
 * listener can adjust fields such as the completion flags.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class OrderStatusFactory {
    static final Logger log = LoggerFactory.getLogger(OrderStatusFactory.class);
    final WorkStatusListener listener;
    private final DataStore2.ChainTable orderDao;
    final DataStore2.LoadCounter packageDao;

    /**
     * The listener comes from the hooks and may be null; it is checked before each use.
     */
    OrderStatusFactory(DataStore2 dataStore, ServiceApi hooks) {
        this.listener = hooks.getListener();
        this.orderDao = dataStore.getChainTable();
        this.packageDao = dataStore.getLoadCounter();
    }

    /**
     * An existing reservation for the row id is reused with a warning, and every field is
     * overwritten. A null track number gives an expected package count of 0. The listener runs before the save.
     */
    private Reservation createOrderStatus(OptionalRecord status, MediaItem order, int state) {
        Reservation f = this.orderDao.getOrderStatus(order.getRowId());
        if (f == null) {
            f = new Reservation();
        } else {
            log.warn("Status for order <{}/{}> already exists.", order.getRowId(), order.getPath());
        }
        f.setRowId(order.getRowId().longValue());
        // updatedAt holds the stop status number, which links the reservation to its stop status.
        f.setUpdatedAt(status.getNumber().longValue());
        f.setPriority(order.getRetries());
        f.setLocale(order.getLocale());
        f.setPath(order.getPath());
        f.setCity(order.getMimeType());
        f.setSubtitle(order.getAltTitle());
        // Street and zip code start as "0"; the listener or markCompleted may later set the street
        // to "1".
        f.setStreet("0");
        f.setZipCode("0");
        f.setInfantCount(state);
        f.setSortIndex(order.getTrackNo() == null ? 0 : order.getTrackNo().intValue());
        f.setPosition(0);
        f.setProcessedCount(0);
        f.setRoomCount(0);
        f.setNightCount(0);
        f.setLevel(0);
        f.setStopCount(0);
        f.setTitle("");
        f.setDestinationPlace(DocumentRequirement.NOT_REQUIRED.toString());
        f.setAccountName("");
        f.setRegion(DocumentRequirement.NOT_REQUIRED.toString());
        if (this.listener != null) {
            this.listener.onOrderUpdated(f);
        }
        this.orderDao.saveOrderStatus(f);
        return f;
    }

    /**
     * Each package emitted for the order's row id becomes a package status through
     * PackageStatusInitializer.
     */
    private void subscribePackages(MediaItem order, Reservation f) {
        this.packageDao.observePackagesByOrder(order.getRowId().longValue()).subscribe(new PackageStatusInitializer(this, f));
    }

    public Reservation createStatus(OptionalRecord status, MediaItem order, int state) {
        Reservation f = createOrderStatus(status, order, state);
        subscribePackages(order, f);
        // The reservation is saved inside createOrderStatus and saved again after the package
        // subscription is set up.
        this.orderDao.saveOrderStatus(f);
        return f;
    }
}
