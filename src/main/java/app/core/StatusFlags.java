package app.core;

/**
 * Two flags, both false by default. VehicleRecordMapper passes an instance through to setStatus
 * unchanged.
 */
public class StatusFlags {

    private boolean active;
    private boolean cached;

    public boolean isActive() {
        return active;
    }

    public StatusFlags setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isCached() {
        return cached;
    }

    public StatusFlags setCached(boolean cached) {
        this.cached = cached;
        return this;
    }

    /** True when photos are stored (the photo count loaders set active for a count above 0). */
    public boolean hasContent() {
        return active;
    }

    /** The stop details' name for the package status's cached mark (PACKAGE_STATUS.CACHED = 1). */
    public boolean isPending() {
        return cached;
    }

    /** StopDetailsPresenter2's name for the COD flag of an order or package: active. */
    public boolean isRequired() {
        return active;
    }
}
