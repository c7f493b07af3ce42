/*
 * Holds the settings that BaseDialog reads from every dialog builder: the context, the result
 * listener, the lifecycle listener and the cancelable flag. Concrete builders extend it and add
 * their own fields. These setters return DialogBuilder2, so once a chain calls one of them it can
 * no longer reach a subclass setter; call the subclass setters first.
 */
package app.core;

import android.content.Context;

public abstract class DialogBuilder2<T extends BaseDialog> implements DialogConfig<T> {
    private final Context context;
    private ResultListener resultListener;
    /**
     * Defaults to false, so a dialog cannot be closed by the back key or an outside touch unless
     * setCancelable(true) is called.
     */
    private boolean cancelable;
    private ResultCallback lifecycleListener;

    public DialogBuilder2(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext2() {
        return context;
    }

    @Override
    public ResultCallback getLifecycleListener() {
        return lifecycleListener;
    }

    public DialogBuilder2 setLifecycleListener(ResultCallback listener) {
        this.lifecycleListener = listener;
        return this;
    }

    /** The lifecycle listener under the name the filter dialogs' callers give it. */
    public DialogBuilder2 setDismissCallback(ResultCallback listener) {
        return setLifecycleListener(listener);
    }

    @Override
    public ResultListener getResultListener() {
        return resultListener;
    }

    public DialogBuilder2<T> setResultListener(ResultListener listener) {
        this.resultListener = listener;
        return this;
    }

    /** The result listener under the name the filter dialog's caller gives it. */
    public DialogBuilder2<T> setResultCallback(ResultListener listener) {
        return setResultListener(listener);
    }

    @Override
    public boolean isCancelable() {
        return cancelable;
    }

    public DialogBuilder2<T> setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }


}
