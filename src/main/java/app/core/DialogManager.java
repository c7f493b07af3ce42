/*
 * Builds the app's dialogs and toasts for one Context and tracks at most one dialog at a time.
 * Each convenience method fills in a default title, icon and button texts from string resources
 * when the caller passes none. It then configures a dialog builder and hands it to show. show
 * first dismisses the dialog still tracked, then builds the new one and keeps it only through a
 * WeakReference, so dismiss and the next show can reach it only while it has not been collected.
 * Toasts skip this tracking and go straight to ToastHelper.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class DialogManager {
    private final Context context;
    private final ToastHelper toaster;
    /**
     * Dialog built by the last show; null before the first show and after dismiss. Being weak,
     * this reference alone does not keep the dialog in memory.
     */
    private WeakReference<BaseDialog> dialogRef;

    /**
     * Private, so instances come only through create.
     */
    private DialogManager(Context context) {
        this.context = context;
        this.toaster = new ToastHelper();
    }

    public static DialogManager create(Context context) {
        return new DialogManager(context);
    }

    /**
     * With no dialog tracked this does nothing, so it may be called repeatedly.
     */
    public void dismiss() {
        clearDialog();
    }


    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    // ********************************************************************
    // Utility builder methods
    // ********************************************************************

    public void showInfo(String title, String message, ResultListener resultListener, ResultCallback callback) {
        // TextUtils.isEmpty treats both null and "" as missing, so either gets the generic info
        // title; only an OK button is set, and the negative and neutral texts are null.
        showDialog(TextUtils.isEmpty(title) ? getString(R.string.dialog_info) : title, R.drawable.ic_alert_info
            , message, getString(R.string.ok), null, null, resultListener, callback);
    }

    /**
     * Common path for the info, error, warning and question helpers; button texts, including
     * nulls, go to the builder unchanged.
     */
    public void showDialog(String title, int iconRes, String message, String positiveButton, String negativeButton, String neutralButton, ResultListener resultListener, ResultCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setIconRes(iconRes);
        builder.setPositiveText(positiveButton);
        builder.setNegativeText(negativeButton);
        builder.setNeutralText(neutralButton);
        builder.setResultListener(resultListener);
        builder.setLifecycleListener(callback);
        show(builder);
    }

    /**
     * Same shape as showInfo, with the error title fallback and the error icon.
     */
    public void showError(String title, String message, ResultListener resultListener, ResultCallback callback) {
        showDialog(TextUtils.isEmpty(title) ? getString(R.string.dialog_error) : title, R.drawable.ic_alert_error
            , message, getString(R.string.ok), null, null, resultListener, callback);
    }

    /**
     * Same shape as showInfo, with the warning title fallback and icon.
     */
    public void showWarning(String title, String message, ResultListener resultListener, ResultCallback callback) {
        showDialog(TextUtils.isEmpty(title) ? getString(R.string.dialog_warning) : title, R.drawable.ic_alert_warning
            , message, getString(R.string.ok), null, null, resultListener, callback);
    }

    /**
     * Unlike the other alert helpers, this one sets a No button as the negative choice next to
     * Yes, so the result listener can tell the two answers apart.
     */
    public void showQuestion(String title, String message, ResultListener resultListener, ResultCallback callback) {
        showDialog(TextUtils.isEmpty(title) ? getString(R.string.dialog_question) : title, R.drawable.ic_alert_question
            , message, getString(R.string.yes), getString(R.string.no), null, resultListener, callback);
    }

    public void showOptions(String title, List<ChoiceItem> entries, ResultListener resultListener, ResultCallback callback) {
        // A missing title falls back to the choose-an-option text, and the icon resource passed on
        // is 0.
        showOptionsAt(TextUtils.isEmpty(title) ? getString(R.string.choose_an_option) : title, 0, entries, resultListener, callback);
    }

    /**
     * The option list is always cancelable, and the entries list goes to the builder as given.
     */
    public void showOptionsAt(String title, int iconRes, List<ChoiceItem> entries, ResultListener resultListener, ResultCallback callback) {
        ContextMenuDialog.Builder builder = new ContextMenuDialog.Builder(context);
        builder.setTitle(title);
        builder.setIconRes(iconRes);
        builder.setCancelable(true);
        builder.setEntries(entries);
        builder.setResultListener(resultListener);
        builder.setLifecycleListener(callback);
        show(builder);
    }


    /**
     * Like showError, but the extra text becomes a separate detail message under the main message.
     */
    public void showErrorDetail(String title, String message, String extra, ResultListener resultListener, ResultCallback callback) {
        title = TextUtils.isEmpty(title) ? getString(R.string.dialog_error) : title;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setDetailMessage(extra);
        builder.setIconRes(R.drawable.ic_alert_error);
        builder.setPositiveText(getString(R.string.ok));
        builder.setResultListener(resultListener);
        builder.setLifecycleListener(callback);
        show(builder);
    }

    public void showErrorCode(String title, int errorCode, ResultListener resultListener, ResultCallback callback) {
        // Detail text is fetched through ResourceUtils using the prefix error_code_ and the
        // underscore-formatted code, with null as the final argument.
        String detailMessage =
            ResourceUtils.getStringResourceWithSuffix(context, "error_code_", ErrorIds.formatUnderscoreId(errorCode), null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dash-formatted code becomes the title, so the caller's title parameter is shown as
        // the message body.
        builder.setTitle(ErrorIds.formatDashId(errorCode));
        builder.setMessage(title);
        builder.setDetailMessage(detailMessage);
        builder.setIconRes(R.drawable.ic_alert_error);
        builder.setPositiveText(getString(R.string.ok));
        builder.setResultListener(resultListener);
        builder.setLifecycleListener(callback);
        show(builder);
    }

    public void showBarcodeInput(ResultListener resultListener, ResultCallback callback) {
        // Manual barcode entry with OK and Cancel; HostResultListener is a listener that reads the
        // typed text from the result Bundle under the key barcode.
        ManualInputDialog.Builder builder = new ManualInputDialog.Builder(context);
        builder.setTitle(getString(R.string.manual_input_title));
        builder.setHint(getString(R.string.enter_barcode));
        builder.setPositiveText(getString(R.string.ok));
        builder.setNegativeText(getString(R.string.cancel));
        builder.setCancelable(true);
        builder.setResultListener(resultListener);
        builder.setLifecycleListener(callback);
        show(builder);
    }

    public void showToast(String message, boolean isError) {
        // Toasts are not tracked, so dismiss and the next show do not affect them.
        toaster.showCustomToast(context, message, 0, isError);
    }

    // ********************************************************************
    // Dialog management methods
    // ********************************************************************

    public void show(DialogBuilder2 builder2) {
        // The old dialog must be dismissed before the new one is built; otherwise it would stay on
        // screen untracked, and nothing here could dismiss it any more.
        clearDialog();
        dialogRef = new WeakReference<BaseDialog>(builder2.build());
    }

    private void clearDialog() {
        if (dialogRef != null) {
            // get() returns null once the dialog has been collected, hence the null check before
            // dismiss.
            BaseDialog baseDialog = dialogRef.get();
            if (baseDialog != null) {
                baseDialog.dismiss();
            }
            // Clearing and nulling the reference makes a second clearDialog a no-op.
            dialogRef.clear();
            dialogRef = null;
        }
    }
}
