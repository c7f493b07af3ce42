/*
 * Builds the error dialog shown when a redispatch master data request fails. Each builder() call
 * returns a fresh Builder, and buildErrorDialog fills an AlertDialog.Builder with a message,
 * title, error icon, OK text and the caller's listener before building it. All texts come from
 * string resources of the given context.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

public class DialogFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public AlertDialog buildErrorDialog(Context context, ResultListener listener) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(context.getString(R.string.redispatch_masterdata_request_failed));
            dialogBuilder.setTitle(context.getString(R.string.dialog_error));
            dialogBuilder.setIconRes(R.drawable.ic_alert_error);
            dialogBuilder.setPositiveText(context.getString(R.string.ok));
            dialogBuilder.setResultListener(listener);

            return dialogBuilder.build2();
        }

        /** The redispatch master data screen's name for the error dialog. */
        public AlertDialog create(Context context, ResultListener listener) {
            return buildErrorDialog(context, listener);
        }
    }
}
