package app.core;

import android.content.Context;

/**
 * Builds the two confirmation dialogs. The listeners in this package act only on result code 0.
 */
public class WaitingDialogs {

    public static StartDialogBuilder startDialog() {
        return new StartDialogBuilder();
    }

    public static DeleteDialogBuilder deleteDialog() {
        return new DeleteDialogBuilder();
    }

    public static class DeleteDialogBuilder {

        public AlertDialog build(Context currentContext, ResultListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
            // The delete question depends on the waiting period state loaded when the dialog is
            // built.
            builder.setMessage(currentContext.getString(WaitingPeriodResources.getDeleteQuestion(WaitingPeriod.load())));
            builder.setTitle(currentContext.getString(AppResources.Strings.action_waiting_delete));
            builder.setIconRes(AppResources.DrawableIds.ic_alert_question);
            builder.setPositiveText(currentContext.getString(AppResources.Strings.yes));
            builder.setNegativeText(currentContext.getString(AppResources.Strings.no));
            builder.setResultListener(listener);
            return builder.build2();
        }
    }

    public static class StartDialogBuilder {
        public AlertDialog build(Context currentContext, ResultListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
            // Shown only when more than one stop id is selected. Yes begins all of them together.
            builder.setMessage(currentContext.getString(AppResources.Strings.waiting_period_question_merge_stops));
            builder.setTitle(currentContext.getString(AppResources.Strings.action_waiting_start));
            builder.setIconRes(AppResources.DrawableIds.ic_alert_question);
            builder.setPositiveText(currentContext.getString(AppResources.Strings.yes));
            builder.setNegativeText(currentContext.getString(AppResources.Strings.no));
            builder.setResultListener(listener);
            return builder.build2();
        }
    }
}
