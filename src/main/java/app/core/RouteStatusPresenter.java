/*
 * Adds a pre-check before a status is applied. onStatusSelected asks the API for a count for the
 * action and passes the result to StatusResultCallback. That callback either shows a blocking
 * message or calls applySelectedStatus to run the inherited handling. The package and apply-all
 * dialog results finish the screen with RESULT_OK, showing the waiting-period toast when the
 * event's flag is set.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public class RouteStatusPresenter extends StatusSelectionPresenter<RouteStatusView> {
    public RouteStatusPresenter(RouteStatusView view, StatusSource statusSource, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider, TaskRepository2 taskSource, StatusRepository statusRepository) {
        // The session key and token are read from ApiHolder once, when the presenter is built.
        super(view, statusSource, subscribeSchedulerProvider, observeSchedulerProvider, taskSource, statusRepository, ApiHolder.getInstance().get().getSessionKey(), ApiHolder.getInstance().get().getSessionToken());
    }

    @Override
    protected void finishWithIntent(int resultCode, Intent data, Flags flags) {
        finishWithResult(resultCode, data);
        // The result is set before the toast, which appears only when the event's flag is set.
        if (flags.isFlag()) {
            view.showWaitingPeriod();
        }
    }

    @Override
    public void onStatusSelected(String action) {
        DetailSource statusSource = ApiHolder.getInstance().get();
        disposables.add(statusSource.count(action).subscribe(new StatusResultCallback(this, action)));
    }

    @Override
    public void onPackageDialogResult(DialogEvent event) {
        // The cast requires this event to be a SelectionResultEvent; the apply-all handler below
        // has the same requirement.
        finishWithIntent(Activity.RESULT_OK, null, ((SelectionResultEvent) event).flags);
    }

    @Override
    public void onApplyAllDialogResult(DialogEvent event) {
        finishWithIntent(Activity.RESULT_OK, null, ((SelectionResultEvent) event).flags);
    }

    // Runs the inherited selection without the count check done above
    void applySelectedStatus(String action) {
        super.onStatusSelected(action);
    }
}
