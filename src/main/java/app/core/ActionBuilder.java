/*
 * Holds a callback and an ItemInfo3 set through chained setters; run() hands the stored info to
 * the callback, and does nothing while no callback is set.
 */
package app.core;

public class ActionBuilder {

    private ActionCallback2 callback;

    private ItemInfo3 info;

    public ActionBuilder setCallback(ActionCallback2 actionCallback) {
        this.callback = actionCallback;
        return this;
    }

    public void run() {
        if (callback != null) {
            callback.onAction(info);
        }
    }

    public ActionBuilder setInfo(ItemInfo3 info) {
        this.info = info;
        return this;
    }

    public final ItemInfo3 getInfo() {
        return info;
    }

}
