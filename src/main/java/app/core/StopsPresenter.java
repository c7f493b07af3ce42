/*
 * Presenter that loads the items for the given stop ids and shows their route stop groups.
 * onCreate fetches the items, moves delivery to the router's scheduler and subscription to the
 * interactor's scheduler, and then subscribes a StopGroupSubscriber. That subscriber reads the
 * preferences field and calls the view when the stream completes. onCreate also posts a sticky
 * TaskReady event with the OK button text. The subscription is held until onDestroy, and both
 * accept and decline post the same ShowTaskStatus event.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;

import java.util.List;
import rx.Scheduler;

public class StopsPresenter extends BasePresenter3<StopsView> implements CodDecisionPresenter {

  private final ItemSource3 repository;
  private final List<Long> stopIds;
  /**
   * Package-visible because StopGroupSubscriber reads it to look up each track's group flag.
   */
  final DataProvider.SwapRepository preferences;
  private Subscription2 subscription;

  public StopsPresenter(
      ItemSource3 repository,
      List<Long> stopIds,
      StopsView v,
      SubscribeSchedulerProvider scheduler,
      ObserveSchedulerProvider main){
    super(StopsPresenter.class.getName(), v, scheduler, main);
    this.repository = repository;
    this.stopIds = stopIds;
    preferences = DataProviderLocator.Instance.getProvider().getSwapRepository();
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    //Load data
    Observable items = repository.fetchItems(stopIds, true);
    Scheduler observeScheduler = this.router.getScheduler();
    int bufferSize = RxRingBuffer.SIZE;
    Observable observed;
    // A scalar source is moved to the scheduler with subscribeOn directly. Any other source is
    // lifted through an observeOn operator sized to the standard ring buffer.
    if (items instanceof ScalarSynchronousObservable) {
      observed = ((ScalarSynchronousObservable) items).subscribeOn(observeScheduler);
    } else {
      OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
      observed = Observable.create(new OnSubscribeLift(items.onSubscribe, operator));
    }
    Scheduler subscribeScheduler = interactor.getScheduler();
    Observable subscribed = observed instanceof ScalarSynchronousObservable
        ? ((ScalarSynchronousObservable) observed).subscribeOn(subscribeScheduler)
        : Observable.create(new OperatorSubscribeOn(observed, subscribeScheduler));
    // The subscription is kept so onDestroy can cancel a load that is still running.
    subscription = Observable.subscribe(new StopGroupSubscriber(this), subscribed);
    //Set button text
    EventBus.getDefault().postSticky(new TaskReady().setReady(true).setButtonText(view.getContext().getString(R.string.ok)));
  }

  @Override
  public void onDestroy() {
    // The null check and reset let onDestroy run before onCreate, or twice, without failing.
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
    super.onDestroy();
  }

  @Override
  public void decline() {
    postTaskStatus();
  }

  private void postTaskStatus() {
    EventBus.getDefault().post(new ShowTaskStatus().setVisible(true));
  }

  /**
   * Accept and decline take the same path: both only make the task status visible.
   */
  @Override
  public void accept() {
    postTaskStatus();
  }
}
