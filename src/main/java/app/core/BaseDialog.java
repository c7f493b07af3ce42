/*
 * Base class for the app's dialogs. The constructor reads the context, the result listener, the
 * cancelable flag and the lifecycle listener from a DialogConfig. onCreate applies the no-title
 * and cancel settings, and attaching to the window dims the content behind the dialog. Subclasses
 * end the dialog through finishWithResult, and the lifecycle listener hears of each start and each
 * stop.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseDialog<T extends DialogConfig> extends Dialog {
    protected final Logger logger;
    private final ResultListener resultListener;
    private final boolean cancelable;
    private final ResultCallback lifecycleListener;

    protected BaseDialog(String tag, T builder) {
        super(builder.getContext2());
        this.logger = LoggerFactory.getLogger(tag);
        this.resultListener =builder.getResultListener();
        this.cancelable = builder.isCancelable();
        this.lifecycleListener = builder.getLifecycleListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("Creating dialog.");
        // Android requires requestWindowFeature before setContentView, so subclasses must call
        // super.onCreate before they set their layout, as the shown ones do.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One flag governs both the back key and touches outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyWindowStyle();
    }

    protected void finishWithResult(int resultCode, Bundle data) {
        // Dismisses first and then reports; with no result listener the dialog simply closes, and
        // a cancel never reaches this method.
        dismiss();
        if (resultListener != null)
            resultListener.onResult(resultCode, data);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onSuccess marks each start and onFailure each stop, the stop call coming before
        // super.onStop; neither says anything about a result.
        if (lifecycleListener != null)
            lifecycleListener.onSuccess();
    }

    @Override
    protected void onStop() {
        if (lifecycleListener != null)
            lifecycleListener.onFailure();
        super.onStop();
    }

    private void applyWindowStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Dims the content behind to 30 percent; the dim-behind flag is what makes dimAmount take
        // effect.
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


}
