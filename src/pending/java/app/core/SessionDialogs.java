package app.core;

import android.content.Context;

public class SessionDialogs {

    public static ErrorDialogBuilder create() {
        return new ErrorDialogBuilder();
    }

    public static class ErrorDialogBuilder {

        /**
         * Builds an error dialog with the fixed open-session-failed title, an alert icon and a
         * single OK button. The listener receives the dialog result.
         */
        public ResultDialog buildErrorDialog(Context context, String message, ResultListener listener) {
            ResultDialog.Builder builder = new ResultDialog.Builder(context);
            builder.setMessage(message);
            builder.setTitle(context.getString(AppResources.Strings.open_session_failed_title));

            builder.setIconRes(AppResources.DrawableIds.ic_alert_error);
            builder.setPositiveText(context.getString(AppResources.Strings.ok));
            builder.setResultListener(listener);

            return builder.build();
        }
    }
}
