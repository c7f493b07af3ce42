/*
 * Drives the order status selection flow: onNextTask fetches the session result from the shared
 * record store, and OrderEventSubscriber routes it to one of the handlers below. Most handlers end
 * the screen through finish, which calls finishWithResult and shows a saved toast when the session
 * reports saved data. handleNoChange instead asks the user to confirm, and the answer re-enters
 * through onStatusChosen. Selection and filter text live in the store, so they are read from it at
 * construction and written back on each change.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import rx.Scheduler;

public class OrderSelectionPresenter2 extends BaseFlowPresenter<OrderSelectionHost> implements OrderSelectionView {

    /**
     * Holds the result subscriptions so that onDestroy can drop them and no handler runs after the
     * screen is gone.
     */
    final private CompositeSubscription disposables = new CompositeSubscription();

    public OrderSelectionPresenter2(OrderSelectionHost host,
                                    StatusSource provider,
                                    SubscribeSchedulerProvider subscribeScheduler,
                                    ObserveSchedulerProvider observeScheduler,
                                    TaskRepository2 loader,
                                    StatusRepository statusLoader) {
        super(host, provider, subscribeScheduler, observeScheduler, loader, statusLoader,
                StoreHolder.getInstance().getStore().getSelection(),
                StoreHolder.getInstance().getStore().getFilterText());
    }

    @Override
    public void onNextTask() {
        RecordStore store = StoreHolder.getInstance().getStore();
        // Busy stays on until a handler finishes the screen or handleNoChange clears it.
        view.setBusy(true);
        Single<SessionInfo3> results = store.getResults();
        Scheduler scheduler = subscribeSchedulerProvider.getScheduler();
        // a ScalarStream takes the scheduler itself, any other stream gets wrapped
        disposables.add((results instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) results).subscribeOn(scheduler)
                : Single.create(new SingleSubscribeOn(results, scheduler)))
                .observeOn(observeSchedulerProvider.getScheduler())
                .subscribe(createEventSubscriber()));
    }

    private SingleSubscriber<SessionInfo3> createEventSubscriber() {
        return new OrderEventSubscriber(this);
    }

    void finishCancelled(SessionInfo3 sr) {
        finish(Activity.RESULT_OK, null, sr.isSaved());
    }

    void showResult(SessionInfo3 sr) {
        view.showApplyDialog(new ResultEvent(sr));
    }

    void finishSkipped(SessionInfo3 sr) {
        finish(3, null, sr.isSaved());
    }

    void finishSuccess(SessionInfo3 sr) {
        finish(2, null, sr.isSaved());
    }

    void finishWithOrderType(SessionInfo3 sr) {
        // Requires at least one order in the session; the first order's priority becomes the
        // orderType extra and modifiedOrders carries the count, so three orders give
        // modifiedOrders 3.
        int priority = sr.getOrders().get(0).getPriority();
        Intent data = new Intent().putExtra("orderType", priority)
                .putExtra("modifiedOrders", sr.getOrders().size());
        finish(1, data, sr.isSaved());
    }

    final void handleDefault(SessionInfo3 sr) {
        finish(Activity.RESULT_OK, null, sr.isSaved());
    }

    final void handleNoChange(SessionInfo3 sr) {
        // The screen stays open here, so busy has to be cleared before asking for confirmation.
        view.setBusy(false);
        view.showChangeConfirm(sr.getPendingOrders().size());
    }

    @Override
    public void onStatusChosen(int which) {
        RecordStore store = StoreHolder.getInstance().getStore();
        // Other button ids do nothing; both store calls report back through the same
        // OrderEventSubscriber, without the scheduler switch used in onNextTask.
        switch(which) {
            case 0: {
                disposables.add(store.cancelChange().subscribe(createEventSubscriber()));
                break;
            }
            case 1: {
                disposables.add(store.confirmChange().subscribe(createEventSubscriber()));
                break;
            }
        }
    }

    @Override
    public void retryWithStatus(DialogEvent event) {
        // Only ResultEvent instances are accepted; any other DialogEvent fails the cast.
        finish(Activity.RESULT_OK, null, ((ResultEvent)event).result.isSaved());
    }

    @Override
    public void handleError(Throwable e) {
        if (e instanceof SyncException) {
            view.showCancelledDialog();
        } else {
            throw new ErrorCodeException(1000, e);
        }
    }

    @Override
    public void onCancelConfirmed() {
        finishWithCode(Activity.RESULT_CANCELED);
    }

    private void finish(int resultCode, Intent data, boolean flush) {
        // The result is set first, and the toast appears only when flush is true.
        finishWithResult(resultCode, data);
        if (flush) view.showSavedToast();
    }

    @Override
    public void onPreviousTask() {
        RecordStore store = StoreHolder.getInstance().getStore();
        // Success and failure both end with RESULT_CANCELED; the failure path also logs.
        store.rollback().subscribe(new StatusSetConsumer(this), new RollbackErrorHandler(this));
    }

    @Override
    public void onSelectionChanged(String selected) {
        RecordStore store = StoreHolder.getInstance().getStore();
        store.setSelection(selected);
    }

    @Override
    public void onTextChanged(String text) {
        RecordStore store = StoreHolder.getInstance().getStore();
        store.setFilterText(text);
    }

    @Override
    public void onDestroy() {
        // Clearing before super.onDestroy unsubscribes any pending result streams.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Wraps the session result for the apply dialog so that retryWithStatus can read its saved
     * flag when the dialog returns.
     */
    static class ResultEvent implements DialogEvent {

        private final SessionInfo3 result;

        public ResultEvent(SessionInfo3 sessionInfo) {
            this.result = sessionInfo;
        }

    }



}
