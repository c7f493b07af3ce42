package app.core;

import android.content.Context;

public class DialogFactory {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Builds the error dialog for a failed masterdata request. The listener is handed to the
         * dialog builder unchanged.
         */
        public AlertDialog buildErrorDialog(Context context, ResultListener listener) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(context.getString(R.Strings.redispatch_masterdata_request_failed));
            dialogBuilder.setTitle(context.getString(R.Strings.dialog_error));
            dialogBuilder.setIconRes(R.DrawableIds.ic_alert_error);
            dialogBuilder.setPositiveText(context.getString(R.Strings.ok));
            dialogBuilder.setListener(listener);

            return dialogBuilder.build2();
        }
    }
}
