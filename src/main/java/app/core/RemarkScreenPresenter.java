/*
 * Drives the remark screen. On state restore it subscribes to the remark header stream and the
 * saved remark, each subscribed on the interactor scheduler and observed on the router scheduler,
 * and holds both in one CompositeSubscription that onDestroy clears. Validation results go out on
 * the EventBus as a TaskReady event whose text is the required message or null. getContext5
 * validates the editor text, saves it and posts a sticky ShowTaskStatus with forward true. A
 * failed save or onCancel3 posts forward false instead.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;
import rx.Scheduler;

public class RemarkScreenPresenter extends BasePresenter3<RemarkEditorView> implements RemarkScreenController {
 private final CompositeSubscription subscriptions = new CompositeSubscription();
 private final RemarkSource remarkSource;
 final RemarkRules2 rules;

 public RemarkScreenPresenter(
     RemarkEditorView view,
     RemarkSource remarkSource,
     RemarkRules2 rules,
     SubscribeSchedulerProvider computationScheduler,
     ObserveSchedulerProvider mainThreadScheduler) {
  super(RemarkScreenPresenter.class.getName(), view);
  this.remarkSource = remarkSource;
  this.rules = rules;
  // The scheduler providers are stored in the inherited interactor and router fields, which both
  // bind methods read for their subscribe-on and observe-on steps.
  this.interactor = computationScheduler;
  this.router = mainThreadScheduler;
 }


 @Override
 public void onRestoreState(Bundle savedState) {
  super.onRestoreState(savedState);
  // begin observing the remark display text
  bindRemarkStream();
  bindSavedRemark();
 }

 private void bindSavedRemark() {
  Observable savedRemark = rules.observeSavedRemark();
  // toList gathers every emitted saved value into one list, sent when the source completes. The
  // callable-based source emits a single value, giving the one-element list that
  // RemarkSaveObserver needs to fill the editor.
  OperatorToObservableList listOperator = OperatorToObservableList.Holder.INSTANCE;
  Observable remarkList = Observable.create(new OnSubscribeLift(savedRemark.onSubscribe, listOperator));
  // subscribe on the interactor scheduler
  Scheduler subscribeScheduler = interactor.getScheduler();
  Observable subscribed;
  // Scalar observables take the scalarScheduleOn shortcut, and all others are wrapped in a
  // subscribe-on operator. The observe-on step below uses the same split.
  if (remarkList instanceof ScalarSynchronousObservable) {
   subscribed = ((ScalarSynchronousObservable) remarkList).scalarScheduleOn(subscribeScheduler);
  } else {
   subscribed = Observable.create(new OperatorSubscribeOn(remarkList, subscribeScheduler));
  }
  // observe on the router scheduler
  Scheduler observeScheduler = router.getScheduler();
  int bufferSize = RxRingBuffer.SIZE;
  Observable observed;
  if (subscribed instanceof ScalarSynchronousObservable) {
   observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
  } else {
   OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
   observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
  }
  subscriptions.add(observed.subscribe(new RemarkSaveObserver(this)));
 }

 private void bindRemarkStream() {
  Observable remarks = remarkSource.observeRemarks();
  // subscribe on the interactor scheduler
  Scheduler subscribeScheduler = interactor.getScheduler();
  Observable subscribed;
  if (remarks instanceof ScalarSynchronousObservable) {
   subscribed = ((ScalarSynchronousObservable) remarks).scalarScheduleOn(subscribeScheduler);
  } else {
   subscribed = Observable.create(new OperatorSubscribeOn(remarks, subscribeScheduler));
  }
  // observe on the router scheduler
  Scheduler observeScheduler = router.getScheduler();
  int bufferSize = RxRingBuffer.SIZE;
  Observable observed;
  if (subscribed instanceof ScalarSynchronousObservable) {
   observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
  } else {
   OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
   observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOperator));
  }
  // Each header reaches the view's showRemark through RemarkLoadObserver, on the router scheduler.
  subscriptions.add(observed.subscribe(new RemarkLoadObserver(this)));
 }

 final void publishValidation() {
  // validate the remark and post the result
  String message;
  // Only code 1 produces a message. Any other code posts a hidden TaskReady with null text.
  // Example: with min length 1 and an empty editor, validateRemark returns 1, so the required
  // string is posted and visible.
  if(rules.validateRemark(view.getRemarkText()) == 1) {
   message = getString8(R.string.swapbody_remark_required);
  } else {
   message = null;
  }
  EventBus.getDefault().post(new TaskReady().setText(message).setVisible(message != null));
 }

 @Override
 public void onDestroy() {
  // Clearing unsubscribes both streams before the base teardown, so no late emission reaches the
  // view.
  subscriptions.clear();
  super.onDestroy();
 }

 @Override
 public void revalidate() {
  publishValidation();
 }

 @Override
 public void getContext5() {
  try {
   // validate the remark before saving it
   String remark = view.getRemarkText();
   int error;
   // Code 0 saves, and code 1 puts the required error on the editor without posting any status.
   // Any other code does nothing.
   if((error = rules.validateRemark(remark)) == 0) {
    rules.saveRemark(remark);
    // notify that the remark was saved
    postSaveSuccess();
   } else if(error == 1) {
    view.showError(getString8(R.string.remark_error_remark_required));
   }
  } catch(Exception e) {
   log.error("Error saving remark", e);
   // notify that the remark was not saved
   postSaveFailure();
  }
 }

 @Override
 public void onCancel3() {
  // notify that the remark was not saved
  postSaveFailure();
 }

 private void postSaveSuccess() {
  // Sticky posts stay on the bus, so a subscriber that registers later still gets the latest
  // status.
  EventBus.getDefault().postSticky(new ShowTaskStatus().setForward(true));
 }

 private void postSaveFailure() {
  EventBus.getDefault().postSticky(new ShowTaskStatus().setForward(false));
 }
}
