/*
 * Builds the two yes/no confirmation dialogs of the waiting screen, one for deleting a waiting
 * period and one for merging several stops into one start. Both use the question icon and yes and
 * no buttons and pass the user's answer to the supplied ResultListener. Callers must still show
 * the returned dialog.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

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
            // The delete question text depends on the session's waiting period, which is loaded
            // when the dialog is built.
            builder.setMessage(currentContext.getString(WaitingPeriodResources.getDeleteQuestion(WaitingPeriod.load())));
            builder.setTitle(currentContext.getString(R.string.action_waiting_delete));
            builder.setIconRes(R.drawable.ic_alert_question);
            builder.setPositiveText(currentContext.getString(R.string.yes));
            builder.setNegativeText(currentContext.getString(R.string.no));
            builder.setResultListener(listener);
            return builder.build2();
        }
    }

    public static class StartDialogBuilder {
        public AlertDialog build(Context currentContext, ResultListener listener) {
            AlertDialog.Builder builder = new AlertDialog.Builder(currentContext);
            // Used when more than one stop was selected; see WaitingPeriodActivity.handleAction.
            builder.setMessage(currentContext.getString(R.string.waiting_period_question_merge_stops));
            builder.setTitle(currentContext.getString(R.string.action_waiting_start));
            builder.setIconRes(R.drawable.ic_alert_question);
            builder.setPositiveText(currentContext.getString(R.string.yes));
            builder.setNegativeText(currentContext.getString(R.string.no));
            builder.setResultListener(listener);
            return builder.build2();
        }
    }
}
