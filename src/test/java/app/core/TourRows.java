package app.core;

/**
 * The rows a tour import stores, for the stop screens' tests: a stop of the tour (type 1) and a
 * delivery order of it; begin runs the app's own begin of the stop (status records for the stop
 * and its orders).
 */
final class TourRows {

    private TourRows() {
    }

    static long stop() {
        return new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(0L)).getId().longValue();
    }

    /** A stop of the container with a delivery order, begun. */
    static void begunStop(long containerId, String code) {
        long stop = new StopRepository().saveStop(new Stop().setCode(code).setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(containerId)).getId().longValue();
        order(stop);
        begin(stop);
    }

    static MediaItem order(long stopId) {
        return new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setTrackNo(Integer.valueOf(1))
                .setRetries(Integer.valueOf(1)).setCategory("1").setPriority(Integer.valueOf(1)).setStops(stopId));
    }

    static void begin(long stopId) {
        new OrderServiceImpl(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .beginStop(stopId, null, false).toBlocking().single();
    }
}
