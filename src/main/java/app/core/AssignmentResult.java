package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the order lists per stop status, an optional package status and a changed flag. The
 * setters return this for chaining.
 */
public class AssignmentResult {
    boolean changed;
    Subscription3 packageStatus;
    /**
     * Later puts for an equal status replace the earlier list. The getter returns this map itself.
     */
    private final Map<OptionalRecord, List<Reservation>> stopOrders = new HashMap();

    public Map<OptionalRecord, List<Reservation>> getStopOrders() {
        return this.stopOrders;
    }

    public AssignmentResult putStopOrders(OptionalRecord status, List<Reservation> list) {
        this.stopOrders.put(status, list);
        return this;
    }

    public Subscription3 getPackageStatus() {
        return this.packageStatus;
    }

    public AssignmentResult setPackageStatus(Subscription3 packageStatus) {
        this.packageStatus = packageStatus;
        return this;
    }

    public boolean isChanged() {
        return this.changed;
    }

    public AssignmentResult setChanged(boolean changed) {
        this.changed = changed;
        return this;
    }

    public boolean hasPackageStatus() {
        return this.packageStatus != null;
    }

    /**
     * The begin screens' names: the changed flag tells that beginning the stop ended a paused
     * waiting period (the view is refreshed); the package status scanned with the begin is the
     * next thing to process.
     */
    public boolean isWaitingPeriodSet() {
        return this.changed;
    }

    public boolean isBusy() {
        return this.changed;
    }

    public boolean hasNextStop() {
        return hasPackageStatus();
    }

    public Subscription3 getNextStop() {
        return this.packageStatus;
    }

    /** The stop process screen's names: whether a package was scanned with the begin, and its barcode. */
    public boolean getStatus() {
        return hasPackageStatus();
    }

    public String getBarcode() {
        return this.packageStatus == null ? null : this.packageStatus.getStatus();
    }

    /**
     * The stop detail screen's names: a package scanned with the begin completes it, and the
     * order that package belongs to (its order status id) is confirmed.
     */
    public boolean isComplete() {
        return hasPackageStatus();
    }

    public Long getStopId() {
        return this.packageStatus == null ? null : this.packageStatus.getOwnerId();
    }

    // StopDetailsPresenter2's names for the begin result's package: tasks are required when it
    // carries a package status, which is the confirmation the task screen opens with.
    public boolean isTasksRequired() {
        return hasPackageStatus();
    }

    public Subscription3 getConfirmation() {
        return getPackageStatus();
    }
}
