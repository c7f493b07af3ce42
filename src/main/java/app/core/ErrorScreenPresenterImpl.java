/*
 * Presenter for the expired-login error screen. It shows the message for its error code, and on
 * retry it runs errorSource.clearAsync on the subscribe scheduler and delivers the results on the
 * observe scheduler to an ErrorScreenCallback. The callback either navigates away or clears the
 * busy state. onDestroy unsubscribes the stored subscription so that a late result is not
 * delivered to a destroyed view.
 */
package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.ObserverSubscriber;
import app.core.ScalarSynchronousSingle;
import rx.Scheduler;

class ErrorScreenPresenterImpl extends BasePresenter4<ErrorScreenView> implements ErrorScreenPresenter {
  private Subscription2 subscription;
  private final int errorCode;
  private final ConfigService errorSource;

  ErrorScreenPresenterImpl(LoginExpiredActivity view, int errorCode,
      ConfigService errorSource,
      SubscribeSchedulerProvider subscribeSchedulerProvider,
      ObserveSchedulerProvider observeSchedulerProvider) {
    super(ErrorScreenPresenterImpl.class.getName(), view);
    this.errorCode = errorCode;
    this.errorSource = errorSource;
    this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    this.observeSchedulerProvider = observeSchedulerProvider;
  }



  @Override
  public void onRestoreState(Bundle inState) {
    super.onRestoreState(inState);
    String msg = "";


    // -1 means there is no code, and the message then stays empty.
    if (errorCode != -1) {
      msg = ResourceUtils.getStringResourceWithSuffix(view.getContext(), "error_code_",
          ErrorIds.formatUnderscoreId(errorCode), String.valueOf(this.errorCode));
    }

    view.showMessage(String.format("%s", msg));



  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(subscription != null) {
      subscription.unsubscribe();
    }
  }

  @Override
  public List<ListItem> getEvents() {
    // This screen offers no navigation entries.
    return new ArrayList<>();
  }

  private void sendRequest() {

    Single<Void> single = errorSource.clearAsync();

    Scheduler scheduler = this.subscribeSchedulerProvider.getScheduler();
    Single scheduledSingle;

    // A ScalarSynchronousSingle is rescheduled with its own scalarScheduleOn; any other Single is
    // wrapped in SingleSubscribeOn.
    if(single instanceof ScalarSynchronousSingle) {
      scheduledSingle = ((ScalarSynchronousSingle) single).scalarScheduleOn(scheduler);
    } else {
      scheduledSingle = Single.create(new SingleSubscribeOn(single, scheduler));
    }

    scheduledSingle = scheduledSingle.observeOn(this.observeSchedulerProvider.getScheduler());
    Subscriber resultcallback = new ErrorScreenCallback(this);
    // onStart is called directly before subscribing so the view turns busy at once.
    resultcallback.onStart();
    this.subscription = scheduledSingle.subscribe(new ObserverSubscriber<>(resultcallback));
  }

  @Override
  public void onRetry() {
    this.sendRequest();
  }
}
