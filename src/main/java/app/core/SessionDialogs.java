/*
 * Builds the alert that reports a failed session opening, with a fixed title, an error icon and
 * one OK button wired to the given listener; the caller shows it.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

public class SessionDialogs {

    public static ErrorDialogBuilder create() {
        return new ErrorDialogBuilder();
    }

    public static class ErrorDialogBuilder {

        public AlertDialog buildErrorDialog(Context context, String message, ResultListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(context.getString(R.string.open_session_failed_title));

            builder.setIconRes(R.drawable.ic_alert_error);
            builder.setPositiveText(context.getString(R.string.ok));
            builder.setResultListener(listener);

            // The dialog is returned without being shown.
            return builder.build2();
        }
    }
}
