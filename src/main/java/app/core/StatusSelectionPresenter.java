/*
 * Presenter for the status selection screen, driving the status flow held by ApiHolder. onNextTask
 * applies the status, and SelectionSubscriber uses the flag count to either ask the view for a
 * notice or finish with a result code. Notice results and the cancelled notice come back through
 * the SelectionView2 methods. onPreviousTask rolls the flow back and finishes with RESULT_CANCELED
 * whether the rollback succeeds or fails. Subscriptions held in disposables are cleared on detach.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

public abstract class StatusSelectionPresenter<V extends SelectionMvpView> extends BaseFlowPresenter<V> implements SelectionView2 {
    protected final CompositeSubscription disposables = new CompositeSubscription();

    public StatusSelectionPresenter(V view, StatusSource statusSource, SubscribeSchedulerProvider subscribeSchedulers, ObserveSchedulerProvider observeSchedulers, TaskRepository2 taskRepository, StatusRepository statusRepository, String primaryKey, String secondaryKey) {
        super(view, statusSource, subscribeSchedulers, observeSchedulers, taskRepository, statusRepository, primaryKey, secondaryKey);
    }

    @Override
    public void detach() {
        // Clearing first unsubscribes any pending apply, so SelectionSubscriber cannot call a
        // detached presenter.
        this.disposables.clear();
        super.detach();
    }

    @Override
    public void onNextTask() {
        this.disposables.add(ApiHolder.getInstance().getStatusFlow().applyStatus().subscribe(this.createCallback()));
    }

    private SingleSubscriber<Flags> createCallback() {
        return new SelectionSubscriber(this);
    }

    void finishDefault(Flags flags) {
        // -1 equals Activity.RESULT_OK. finishCancelled passes the same code, so flag counts 0 and
        // 3 end the same way.
        this.finishWithIntent(-1, null, flags);
    }

    void postFailure(Flags flags) {
        ((SelectionMvpView)this.view).showApplyAllDialog(new StatusSelectionPresenter.SelectionResultEvent(flags));
    }

    void finishWithNext(Flags flags) {
        this.finishWithIntent(2, null, flags);
    }

    void finishWithSuccess(Flags flags) {
        this.finishWithIntent(1, null, flags);
    }

    void postDialog(Flags flags) {
        ((SelectionMvpView)this.view).showPackageDialog(new StatusSelectionPresenter.SelectionResultEvent(flags));
    }

    final void finishCancelled(Flags flags) {
        this.finishWithIntent(-1, null, flags);
    }

    /**
     * Every finishing path ends here. The flags are not used; only the code and the intent reach
     * finishWithResult.
     */
    protected void finishWithIntent(int resultCode, Intent data, Flags flags) {
        this.finishWithResult(resultCode, data);
    }

    @Override
    public void onPreviousTask() {
        // A successful rollback is handled by ApplySuccessHandler and a failed one by
        // RollbackErrorHandler2.
        ApiHolder.getInstance().getStatusFlow().rollback().subscribe(new ApplySuccessHandler(this), new RollbackErrorHandler2(this));
    }

    @Override
    public void onSelectionChanged(String selection) {
        ApiHolder.getInstance().getStatusFlow().setSelection(selection);
    }

    @Override
    public void onTextChanged(String text) {
        ApiHolder.getInstance().getStatusFlow().setText(text);
    }

    @Override
    public void onError(Throwable error) {
        // LoadException comes from OptionPairsMapper when no task has a stored reservation, and
        // leads to the cancelled notice. Any other error is rethrown wrapped with code 1000.
        if (!(error instanceof LoadException)) {
            throw new ErrorCodeException(1000, error);
        } else {
            ((SelectionMvpView)this.view).showOrderCancelled();
        }
    }

    @Override
    public void onDone() {
        this.finishWithCode(Activity.RESULT_CANCELED);
    }

    /**
     * Carries the flags through a notice and back to the presenter's result methods.
     */
    public static class SelectionResultEvent implements DialogEvent {
        public final Flags flags;

        public SelectionResultEvent(Flags flags) {
            this.flags = flags;
        }
    }
}
