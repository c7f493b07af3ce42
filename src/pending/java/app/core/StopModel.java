package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StopModel {
    private int flags;
    private int orderCount;
    private int packageTotal;
    private int pickupCount;
    private String status;
    private StopListPresenter listener;

    public int getFlags() {
        return flags;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public int getPackageTotal() {
        return packageTotal;
    }

    public int getPickupCount() {
        return pickupCount;
    }

    public String getStatus() {
        return status;
    }

    public StopModel setListener(StopListPresenter listener) {
        this.listener = listener;
        return this;
    }
}
