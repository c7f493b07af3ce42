/*
 * Loads watermark labels for an on-display signature and saves the drawn signature as an image
 * file. The drawing comes from SignerDataView and the order data from OrderBatchSource. On
 * creation it either reattaches to a save still registered under SAVE_SIGNATURE in RequestRegistry
 * or, if none is registered, fetches the order batch and maps it to labels through
 * SignatureInfoMapper. saveSignature renders the view's bitmap and writes it with BitmapSaveTask
 * through a cached, registered request. It reports to SaveSignatureCompleteObserver, which
 * unregisters the request. Loading and saving subscribe on the interactor scheduler and observe on
 * the router scheduler, and onDestroy clears every subscription in disposables.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.SingleFromCallable;
import app.core.SingleOnSubscribeMap;
import app.core.SingleToObservable;
import app.core.ObserverSubscriber;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;
import app.core.CompositeSubscription;
import rx.Scheduler;

public class SignaturePresenter3 extends BasePresenter3<SignerDataView> implements SignatureContract {
  private final CompositeSubscription disposables = new CompositeSubscription();
  /**
   * Supplies the output format label and the bitmap size used for rendering.
   */
  final SignatureHint options;
  final OrderBatchSource dataSource;

  public SignaturePresenter3(final SignerDataView view,
                             final SignatureHint options,
                             final OrderBatchSource dataSource,
                             final SubscribeSchedulerProvider interactorScheduler,
                             final ObserveSchedulerProvider routerScheduler) {
    super(SignaturePresenter3.class.getSimpleName(), view);
    this.options = options;
    this.dataSource = dataSource;
    this.interactor = interactorScheduler;
    this.router = routerScheduler;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("SAVE_SIGNATURE");

    // While a save from an earlier instance is still registered, labels are not reloaded; only the
    // pending save is observed again.
    if (pending != null) {
      view.setBusy(true);
      final Observable source = pending.getObservable();
      final Scheduler subscribeScheduler = interactor.getScheduler();
      // subscribe on the interactor scheduler; scalar sources are rescheduled directly
      final Observable subscribed;
      if (source instanceof ScalarSynchronousObservable) {
        subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
      } else {
        subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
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
      disposables.add(Observable.subscribe(createSaveObserver(), observed));
    } else {
      loadSignature();
    }
  }

  @Override
  public void onDestroy() {
    disposables.clear();
    super.onDestroy();
  }

  private Subscriber<Void> createSaveObserver() {
    return new SaveSignatureCompleteObserver(this);
  }

  private void loadSignature() {
    final Single<ResourceLabels> source = createSignatureSource();
    final Scheduler subscribeScheduler = interactor.getScheduler();
    // Scalar singles are rescheduled directly and others wrapped in SingleSubscribeOn; either way
    // the result observes on the router scheduler.
    final Single scheduled = (source instanceof ScalarSynchronousSingle
        ? ((ScalarSynchronousSingle) source).scalarScheduleOn(subscribeScheduler)
        : Single.create(new SingleSubscribeOn(source, subscribeScheduler))).observeOn(router.getScheduler());
    final Subscriber observer = new SaveSignatureObserver();
    observer.onStart();
    disposables.add(scheduled.subscribe(new ObserverSubscriber<>(observer)));
  }

  private Single<ResourceLabels> createSignatureSource() {
    final Single dataSource = this.dataSource.fetchBatch();
    return Single.create(
        new SingleOnSubscribeMap(
            dataSource,
            new SignatureInfoMapper(this)));
  }

  ResourceLabels buildSignatureInfo(final OrderBatch3 orders) {
    // An empty batch gives count 0 and takes the multi-order branch, so get(0) is reached only
    // when exactly one order exists.
    int orderCount = orders.getOrders().size();
    boolean hasSingleOrder = orderCount == 1;
    final Map<Integer, String> watermarkStrings = new HashMap<>();
    // Key 3 holds the current CadisTime instant formatted as a numeric date with year plus time.
    String timeLabel = DateUtils.formatDateTime(getContext(), CadisTime.INSTANCE.now().getMillis(),
        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
            | DateUtils.FORMAT_NUMERIC_DATE);
    watermarkStrings.put(3, timeLabel);

    if (hasSingleOrder) {
      // Key 2 is the single order's country; for any other count it is signature_panel_num_orders
      // formatted with that count, e.g. 3.
      watermarkStrings.put(2, orders.getOrders().get(0).getCountry());
    } else {
      String orderLabel = getContext().getResources().getString(R.string.signature_panel_num_orders, orderCount);
      watermarkStrings.put(2, orderLabel);
    }

    return new ResourceLabels().setLabels(watermarkStrings);
  }

  public void saveSignature() {
    view.setBusy(true);
    RequestRegistry.PendingRequest pending = RequestRegistry.Instance.find("SAVE_SIGNATURE");

    if (pending == null) {
      // The bitmap is taken from the view here, at the size held in options, before any scheduler
      // switch; a repeated call while a save is registered reuses that request and renders
      // nothing.
      final Single.OnSubscribe<Void> saveTask = writeBitmapTask(view.getBitmap(options.getMaxCharacters())).onSubscribe;
      final CachedObservable flow = CachedObservable.from(Observable.create(new SingleToObservable(saveTask)), 16);
      pending = new RequestRegistry.PendingRequest<>("SAVE_SIGNATURE", flow);
      RequestRegistry.Instance.register(pending);
    }

    final Observable source = pending.getObservable();
    final Scheduler subscribeScheduler = interactor.getScheduler();
    // subscribe on the interactor scheduler; scalar sources are rescheduled directly
    final Observable subscribed;
    if (source instanceof ScalarSynchronousObservable) {
      subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
    } else {
      subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
    }
    final Scheduler observeScheduler = router.getScheduler();
    final int bufferSize = RxRingBuffer.SIZE;
    // observe on the router scheduler
    final Observable observed;
    if (subscribed instanceof ScalarSynchronousObservable) {
      observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
    } else {
      final OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
      final Observable.OnSubscribe onSubscribe = subscribed.onSubscribe;
      observed = Observable.create(new OnSubscribeLift(onSubscribe, operator));
    }
    // Adds one completion observer per call; its onCompleted unregisters the request.
    disposables.add(Observable.subscribe(createSaveObserver(), observed));
  }

  private Single<Void> writeBitmapTask(final Bitmap bitmap) {
    return Single.create(new SingleFromCallable(new BitmapSaveTask(this, bitmap)));
  }

  final File createTempImageFile() throws IOException {
    final String imageFileName = "SIG";
    final File storageDir = StorageDirectories.getStopDirectory();

    // Names start with SIG and end with the suffix for the chosen format, in the stop directory;
    // createTempFile inserts a unique part between them.
    return File.createTempFile(imageFileName, imageFileSuffix(), storageDir);
  }

  private String imageFileSuffix() {
    // Unrecognised labels fall back to .JPEG, matching the JPEG compression BitmapSaveTask uses
    // for them.
    switch (options.getLabel()) {
      case "JPEG":
        return ".JPEG";
      case "PNG":
        return ".PNG";
      default:
        return ".JPEG";
    }
  }

  /**
   * Keeps the last labels emitted and applies them to the view only on completion.
   */
  class SaveSignatureObserver extends Subscriber {
    private ResourceLabels info;

    private SaveSignatureObserver() {}

    public void setInfo(ResourceLabels info) {
      this.info = info;
    }

    @Override
    public void onNext(final Object res) {
      setInfo((ResourceLabels) res);
    }

    @Override
    public void onCompleted() {
      view.setLabels(info);
    }

    @Override
    public void onError(final Throwable thw) {
      throw new ErrorCodeException(2000, thw);
    }
  }

}
