/*
 * Handles route status selection on top of StatusSelectionPresenter. Status options and defaults
 * are read from ApiHolder's current source at construction. On a selection, it first asks that
 * source for a count code. Codes 1, 2 and 3 show a matching refusal on the view. Any other code
 * passes the status to the base handling. The package and apply-all dialog results both finish
 * with RESULT_OK and the SelectionResultEvent's flags.
 */
package app.core;

import android.app.Activity;

public class RouteListPresenter extends StatusSelectionPresenter<NotAllowedView> {

    public RouteListPresenter(NotAllowedView view,
                              StatusSource statusSource,
                              SubscribeSchedulerProvider subscribeScheduler,
                              ObserveSchedulerProvider observeScheduler,
                              TaskRepository2 taskRepository,
                              StatusRepository statusRepository) {
        super(view, statusSource, subscribeScheduler, observeScheduler, taskRepository, statusRepository,
                ApiHolder.getInstance().get().getStatusOptions(),
                ApiHolder.getInstance().get().getStatusDefaults());
    }

    @Override
    public void onStatusSelected(final String status) {

        // Fetched again on each selection rather than reused from construction, so the check uses
        // whatever source ApiHolder holds at that moment.
        DetailSource detailSource = ApiHolder.getInstance().get();

        // The subscription is kept in disposables, and the lambda reads this.view when each code
        // arrives.
        this.disposables.add(detailSource.count(status).subscribe(code -> {
            switch (code) {
                case 1:
                    this.view.showStatusNotAllowed();
                    break;
                case 2:
                    this.view.showMinHandledRequired();
                    break;
                case 3:
                    this.view.showPackageProcessingRequired();
                    break;
                // Any other code, such as 0, lets the base presenter process the status.
                default:
                    super.onStatusSelected(status);
            }
        }));
    }

    @Override
    public void onPackageDialogResult(DialogEvent message) {
        // The event must be a SelectionResultEvent, otherwise the cast throws ClassCastException.
        finishWithIntent(Activity.RESULT_OK, null,
                ((SelectionResultEvent) message).flags);
    }

    @Override
    public void onApplyAllDialogResult(DialogEvent event) {
        finishWithIntent(Activity.RESULT_OK, null,
                ((SelectionResultEvent) event).flags);
    }
}
