/*
 * Sync fragment that sends an info telegram through the shared InfoTelegramSingleton observable.
 * Subscription happens on the computation scheduler and results are observed on the io scheduler.
 * InfoSyncObserver maps completion and error to onSuccess and onFailure. Both of those reset the
 * singleton and post a LoadingEvent.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;
import rx.Scheduler;

public class InfoSyncFragment extends SyncFragment {

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public InfoSyncFragment() {
        super(InfoSyncFragment.class.getName());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Observable<Void> syncObservable =
                InfoTelegramSingleton.getInstance().getObservable();

        // The upstream send is subscribed on the computation scheduler, whatever the variable name
        // says.
        Scheduler androidMainTask = Schedulers.computation();
        final Observable<Void> observeTask = syncObservable instanceof ScalarSynchronousObservable ?
                ((ScalarSynchronousObservable)syncObservable).scalarScheduleOn(androidMainTask) :
                Observable.create(new OperatorSubscribeOn(syncObservable, androidMainTask));

        // Results are observed on the io scheduler, so onSuccess and onFailure do not run on the
        // main thread.
        Scheduler subscribeTask = Schedulers.io();
        int bufferSize = RxRingBuffer.SIZE;
        final Observable<Void> wrappedObservable = observeTask instanceof ScalarSynchronousObservable ?
                ((ScalarSynchronousObservable)observeTask).scalarScheduleOn(subscribeTask) :
                Observable.create(new OnSubscribeLift(observeTask.onSubscribe, new OperatorObserveOn<>(subscribeTask, bufferSize)));

        // Runs on every creation, including recreation. Until reset, the singleton hands back the
        // same cached observable, so a recreated fragment joins the send already under way instead
        // of starting a second one.
        subscriptions.add(wrappedObservable.subscribe(
                new InfoSyncObserver(this)));
    }

    @Override
    public void onDestroy() {
        // Clearing unsubscribes this fragment's observer before the superclass teardown.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public PresenterCallbacks createView() {
        return createViewImpl();
    }

    protected SelectablePresenter createViewImpl() {
        return new ProgressPresenter(this);
    }

    @Override
    public Marker3 createModel() {
        return new ImportantMarker();
    }

    @Override
    public void onSuccess() {
        // Reset comes first, so the next getObservable builds a new send.
        InfoTelegramSingleton.getInstance().reset();
        EventBus.getDefault().post(new LoadingEvent().setSuccess(true));
    }

    @Override
    public void onFailure() {
        InfoTelegramSingleton.getInstance().reset();
        EventBus.getDefault().post(new LoadingEvent().setSuccess(false));
    }
}
