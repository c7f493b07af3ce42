/*
 * Builds the alert dialog shown when order sync fails, with a localized message and title, an
 * error icon, an OK button and a result callback.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

public class OrderSyncDialogs {

    public static ErrorDialogFactory builder() {
        return new ErrorDialogFactory();
    }

    public static class ErrorDialogFactory {

        public AlertDialog createErrorDialog(final Context context, final ResultListener callback) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.order_sync_failed));
            builder.setTitle(context.getString(R.string.dialog_error));
            builder.setIconRes(R.drawable.ic_alert_error);
            builder.setPositiveText(context.getString(R.string.ok));
            builder.setResultListener(callback);
            // The dialog is returned without being shown; the caller calls show.
            return builder.build2();
        }
    }
}
