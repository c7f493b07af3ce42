/*
 * Saves a signature-on-document marker through a StringSink as one registered request that
 * outlives a recreated presenter. saveDocumentSignature creates and registers the request under
 * SAVE_SIGNATURE only when none exists, and onCreate reattaches to one still registered, so a save
 * in flight is observed again instead of restarted. Both paths subscribe on the interactor
 * scheduler, observe on the router scheduler and report to a DocumentSignatureCompleteObserver,
 * which unregisters the request on completion. onDestroy clears the subscriptions held in
 * disposables.
 */
package app.core;

import android.os.Bundle;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.SingleFromCallable;
import app.core.SingleToObservable;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class DocumentSignaturePresenter extends BasePresenter3<DocumentSignatureView> implements SignatureContract {
  final StringSink source;
  /**
   * Holds both kinds of subscription this presenter makes, so onDestroy can drop them together.
   */
  private final CompositeSubscription disposables = new CompositeSubscription();

  public DocumentSignaturePresenter(final DocumentSignatureView view,
                                    final StringSink source ,
                                    final SubscribeSchedulerProvider interactorScheduler,
                                    final ObserveSchedulerProvider routerScheduler) {
    super(DocumentSignaturePresenter.class.getSimpleName(), view);
    this.source = source;
    // The scheduler providers must be stored before onCreate or saveDocumentSignature runs, since
    // both read them to build the scheduling chain.
    this.interactor = interactorScheduler;
    this.router = routerScheduler;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A registered request here means a save started by an earlier instance has not completed yet,
    // because the completion observer unregisters it.
    final RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("SAVE_SIGNATURE");

    if (pending != null) {
      // Shows the busy state again for the reattached save; the new completion observer clears it.
      view.setBusy(true);
      final Observable request = pending.getObservable();
      final Scheduler subscribeScheduler = interactor.getScheduler();
      // subscribe on the interactor scheduler; scalar sources are rescheduled directly
      final Observable subscribed;
      if (request instanceof ScalarSynchronousObservable) {
        subscribed = ((ScalarSynchronousObservable) request).scalarScheduleOn(subscribeScheduler);
      } else {
        subscribed = Observable.create(new OperatorSubscribeOn(request, subscribeScheduler));
      }
      final Scheduler observeScheduler = router.getScheduler();
      final int bufferSize = RxRingBuffer.SIZE;
      // observe on the router scheduler
      final Observable observed;
      if (subscribed instanceof ScalarSynchronousObservable) {
        observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
      } else {
        final OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
        observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
      }
      // Attaches a fresh completion observer to the registered flow, which clears busy and
      // unregisters the request when the flow completes.
      disposables.add(Observable.subscribe(createSaveObserver(), observed));
    }
  }

  @Override
  public void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  public void saveDocumentSignature() {
    view.setBusy(true);
    RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("SAVE_SIGNATURE");

    // Only the first call builds the task; a repeated call while a save is registered joins the
    // existing request instead of starting a second one.
    if (pending == null) {
      final Single.OnSubscribe<Void> saveTask = createSaveTask().onSubscribe;
      // The Single is turned into an Observable and wrapped by CachedObservable before
      // registration, so later subscribers, including a recreated presenter, reuse the same flow.
      final CachedObservable flow = CachedObservable.from(Observable.create(new SingleToObservable(saveTask)), 16);
      pending = new RequestRegistry.PendingRequest<>("SAVE_SIGNATURE", flow);
      RequestRegistry.Instance.register(pending);
    }

    final Observable request = pending.getObservable();
    final Scheduler subscribeScheduler = interactor.getScheduler();
    // subscribe on the interactor scheduler; scalar sources are rescheduled directly
    final Observable subscribed;
    if (request instanceof ScalarSynchronousObservable) {
      subscribed = ((ScalarSynchronousObservable) request).scalarScheduleOn(subscribeScheduler);
    } else {
      subscribed = Observable.create(new OperatorSubscribeOn(request, subscribeScheduler));
    }
    final Scheduler observeScheduler = router.getScheduler();
    final int bufferSize = RxRingBuffer.SIZE;
    // observe on the router scheduler
    final Observable observed;
    // The scalar check is repeated because the subscribe step may itself have returned a scalar
    // observable.
    if (subscribed instanceof ScalarSynchronousObservable) {
      observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
    } else {
      final OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
      final Observable.OnSubscribe onSubscribe = subscribed.onSubscribe;
      observed = Observable.create(new OnSubscribeLift(onSubscribe, operator));
    }
    // Each call adds a new subscription, so two calls while a save is pending put two completion
    // observers on the same flow.
    disposables.add(Observable.subscribe(createSaveObserver(), observed));
  }

  private Subscriber<Void> createSaveObserver() {
    return new DocumentSignatureCompleteObserver(this);
  }

  private Single<Void> createSaveTask() {
    return Single.create(new SingleFromCallable(new DocumentSaveTask(this)));
  }
}
