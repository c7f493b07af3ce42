package app.core;

import kam.android.ids.R;
import android.content.Context;

/**
 * Builds, without showing it, the hint that the order sync waits while orders are still being
 * processed (the standard settings' data sync), with a single OK button.
 */
public class DialogBuilder {

    private static final DialogBuilder INSTANCE = new DialogBuilder();

    public static DialogBuilder getInstance() {
        return INSTANCE;
    }

    public AlertDialog createPendingOrdersDialog(final Context context, final ResultListener callback) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.support_function_order_sync_hint_pending_orders));
        builder.setTitle(context.getString(R.string.dialog_info));
        builder.setIconRes(R.drawable.ic_alert_info);
        builder.setPositiveText(context.getString(R.string.ok));
        builder.setResultListener(callback);
        return builder.build2();
    }
}
