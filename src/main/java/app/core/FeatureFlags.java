/*
 * Five independent boolean switches with chainable setters, all false until set. isUrgent adds no
 * state of its own but reads one of the five.
 */
package app.core;

public class FeatureFlags {

    private boolean fast;
    private boolean offline;
    private boolean secure;
    private boolean sharing;
    private boolean notify;

    public boolean isSharing() {
        return sharing;
    }

    public FeatureFlags setSharing(boolean sharing) {
        this.sharing = sharing;
        return this;
    }

    public boolean isSecure() {
        return secure;
    }

    public FeatureFlags setSecure(boolean secure) {
        this.secure = secure;
        return this;
    }

    public boolean isNotify() {
        return notify;
    }

    public FeatureFlags setNotify(boolean notify) {
        this.notify = notify;
        return this;
    }

    public boolean isOffline() {
        return offline;
    }

    public FeatureFlags setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }

    public boolean isFast() {
        return fast;
    }

    public FeatureFlags setFast(boolean fast) {
        this.fast = fast;
        return this;
    }

    /** The stop details' name for the priority text flag (an order with a priority text is urgent). */
    public boolean isUrgent() {
        // Returns the fast field, so setFast(true) is what makes isUrgent true; there is no
        // separate urgent field to set.
        return fast;
    }
}
