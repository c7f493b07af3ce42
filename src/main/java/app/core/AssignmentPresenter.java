/*
 * Presenter for the order processing flow, driven by the key holder of the ItemSource singleton.
 * onStatusSelected checks the chosen status first, and AssignmentOptionHandler either shows a
 * notice or continues with the base selection. onNextTask applies the status, and
 * StatusEventSubscriber routes the StatusResult to the short-named handlers, which either show a
 * notice holding the result or finish. Notice outcomes and the cancellation return through
 * onResult, onCancelled and onDone. All finishing paths go through handleResult.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public class AssignmentPresenter extends BaseFlowPresenter<OrderProcessingView> implements AssignmentView {
    /**
     * Collects the subscriptions started by onStatusSelected and onNextTask.
     */
    protected final CompositeSubscription disposables = new CompositeSubscription();

    public AssignmentPresenter(OrderProcessingView view, StatusSource statusSource, SubscribeSchedulerProvider subscribeSchedulers, ObserveSchedulerProvider observeSchedulers, TaskRepository2 taskRepository, StatusRepository statusRepository) {
        // Both keys are read from the ItemSource key holder once, while the presenter is being
        // built.
        super(view, statusSource, subscribeSchedulers, observeSchedulers, taskRepository, statusRepository, ItemSource.getInstance().getKeyHolder().getPrimaryKey(), ItemSource.getInstance().getKeyHolder().getSecondaryKey());
    }

    /**
     * finishWithResult runs before the done check, so the view's onProcessingDone comes after the
     * finish call. This only happens when the result reports that processing is done.
     */
    protected void handleResult(int resultCode, Intent data, StatusResult result) {
        this.finishWithResult(resultCode, data);
        if (result.isProcessingDone()) {
            this.view.onProcessingDone();
        }

    }

    @Override
    public void onStatusSelected(String statusId) {
        ItemKeyHolder keyHolder = ItemSource.getInstance().getKeyHolder();
        // AssignmentOptionHandler keeps statusId so it can fall back to the base selection when
        // the check allows it.
        this.disposables.add(keyHolder.checkStatus(statusId).subscribe(new AssignmentOptionHandler(this, statusId)));
    }

    @Override
    public void onNextTask() {
        // StatusEventSubscriber receives the StatusResult and calls the handler named for its
        // result type.
        this.disposables.add(ItemSource.getInstance().getKeyHolder().applyStatus().subscribe(this.createResultCallback()));
    }

    private SingleSubscriber<StatusResult> createResultCallback() {
        return new StatusEventSubscriber(this);
    }

    void finishCancelled(StatusResult result) {
        this.handleResult(Activity.RESULT_OK, null, result);
    }

    /**
     * Code 2 marks moving on to the next item and code 1 marks success; the cancel paths use
     * RESULT_OK.
     */
    void finishWithNext(StatusResult result) {
        this.handleResult(2, null, result);
    }

    void finishWithSuccess(StatusResult result) {
        this.handleResult(1, null, result);
    }

    void postSuccess(StatusResult result) {
        // The result is wrapped in a ResultEvent so that onResult can read it back when the notice
        // closes.
        this.view.showOrderStatus(new AssignmentPresenter.ResultEvent(result));
    }

    void postResult(StatusResult result) {
        this.view.showPackageStatus(new AssignmentPresenter.ResultEvent(result));
    }

    final void finishAny(StatusResult result) {
        // Ends exactly like finishCancelled: RESULT_OK with no intent.
        this.handleResult(Activity.RESULT_OK, null, result);
    }

    @Override
    public void onPreviousTask() {
        // A successful rollback is handled by CompletionHandler and a failed one by
        // RollbackErrorHandler3.
        ItemSource.getInstance().getKeyHolder().rollback().subscribe(new CompletionHandler(this), new RollbackErrorHandler3(this));
    }

    @Override
    public void onSelectionChanged(String selection) {
        ItemSource.getInstance().getKeyHolder().setSelection(selection);
    }

    @Override
    public void onTextChanged(String text) {
        ItemSource.getInstance().getKeyHolder().setText(text);
    }

    @Override
    public void onCancelled(DialogEvent event) {
        // The cast expects the ResultEvent built by postSuccess or postResult. Any other
        // DialogEvent fails with ClassCastException.
        this.handleResult(Activity.RESULT_OK, null, ((AssignmentPresenter.ResultEvent)event).result);
    }

    @Override
    public void onResult(DialogEvent event) {
        this.handleResult(Activity.RESULT_OK, null, ((AssignmentPresenter.ResultEvent)event).result);
    }

    @Override
    public void onError(Throwable error) {
        // LoadException, which OptionPairsMapper raises when no task has a stored reservation,
        // shows the order-cancelled notice. Any other error is rethrown wrapped with code 1000.
        if (!(error instanceof LoadException)) {
            throw new ErrorCodeException(1000, error);
        } else {
            this.view.showOrderCancelled();
        }
    }

    @Override
    public void onDone() {
        // Reached when the cancellation notice is confirmed; the flow ends with RESULT_CANCELED.
        this.finishWithCode(Activity.RESULT_CANCELED);
    }

    void superOnStatusSelected(String statusId) {
        // Gives AssignmentOptionHandler access to the base implementation, because it cannot call
        // super itself.
        super.onStatusSelected(statusId);
    }

    // StatusEventSubscriber's names for the result handlers, by result type: 0 and 1 show the
    // order and package status, 2 finishes with success, 3 cancelled, 5 with the next task.

    void showStatuses(StatusResult result) {
        postSuccess(result);
    }

    void deliverState(StatusResult result) {
        postResult(result);
    }

    void completeSession(StatusResult result) {
        finishWithSuccess(result);
    }

    void cancelAssignment(StatusResult result) {
        finishCancelled(result);
    }

    void checkExpired(StatusResult result) {
        finishWithNext(result);
    }

    /**
     * Carries a StatusResult into a notice and back to onResult or onCancelled.
     */
    public static class ResultEvent implements DialogEvent {
        public final StatusResult result;

        public ResultEvent(StatusResult result) {
            this.result = result;
        }
    }
}
