/*
 * The contract through which BaseDialog's constructor reads its settings, with build creating the
 * dialog.
 */
package app.core;

import android.content.Context;

public interface DialogConfig<T extends BaseDialog> {
    ResultCallback getLifecycleListener();
    Context getContext2();
    ResultListener getResultListener();
    boolean isCancelable();
    T build();
}
