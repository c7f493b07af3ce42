/*
 * Maps the view's callbacks onto remark work. showLoading posts a TaskReady carrying an optional
 * required-remark message. showError validates the current text and either saves it or writes an
 * error text into the field. showPhoto posts a failed ShowTaskStatus. A validate result of 0
 * counts as valid and 1 as a missing required remark. The two streams started in onCreate deliver
 * to DraftSubmitter and ResultForwarder, each constructed with this presenter.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.os.Bundle;
import rx.Scheduler;

/**
 * Remark presenter. It observes status, loads the stored remark on a fresh create, then validates,
 * saves and reports results through EventBus. All subscriptions live in disposables and are
 * released in onDestroy.
 */
public class RemarkPresenter2 extends BasePresenter3<RemarkView2> implements PhotoView {
    private final SubscribeSchedulerProvider subscribeSchedulers;
    private final ObserveSchedulerProvider observeSchedulers;
	/**
	 * Holds both stream subscriptions so a single unsubscribe in onDestroy ends them together.
	 */
	private final CompositeSubscription disposables = new CompositeSubscription();
	private final StatusSource statusSource;
	final RemarkRepository remarkService;

	public RemarkPresenter2(
			RemarkView2 view,
			StatusSource statusSource,
			RemarkRepository service,
			SubscribeSchedulerProvider subscribeSchedulers,
			ObserveSchedulerProvider observeSchedulers) {
		super(RemarkPresenter2.class.getName(), view);
		this.statusSource = statusSource;
		this.remarkService = service;
		this.subscribeSchedulers = subscribeSchedulers;
		this.observeSchedulers = observeSchedulers;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status subscription is made on every create, including recreation from saved state.
		// The stored remark is loaded only when savedInstanceState is null, so a recreated
		// presenter does not push it to the view again.
		observeRemarkUpdates();
		if (savedInstanceState == null)
			observeRemarkText();
	}

	// first stored remark (or null), subscribed and observed on the provided schedulers
	private void observeRemarkText() {
		CompositeSubscription subscriptions = this.disposables;
		Observable remark = remarkService.observeRemark();
		OperatorTake takeFirst = new OperatorTake<>(1);
		// take(1) followed by single with a null default: only the first remark is used, and an
		// empty remark stream yields null instead of an error.
		Observable firstRemark = Observable.create(new OnSubscribeLift(remark.onSubscribe, takeFirst));
		OperatorSingle orDefault = new OperatorSingle<>(null);
		Observable singleRemark = Observable.create(new OnSubscribeLift(firstRemark.onSubscribe, orDefault));
		Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
		Observable subscribed;
		// A scalar source is rescheduled directly with scalarScheduleOn instead of being wrapped
		// in subscribeOn; in both branches the upstream runs on the subscribe scheduler.
		if (singleRemark instanceof ScalarSynchronousObservable) {
			subscribed = ((ScalarSynchronousObservable) singleRemark).scalarScheduleOn(subscribeScheduler);
		} else {
			subscribed = Observable.create(new OperatorSubscribeOn(singleRemark, subscribeScheduler));
		}
		Scheduler observeScheduler = observeSchedulers.getScheduler();
		int bufferSize = RxRingBuffer.SIZE;
		Observable observed;
		if (subscribed instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
		} else {
			// observeOn buffers up to RxRingBuffer.SIZE items while handing them over to the
			// observe scheduler.
			OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
			observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOn));
		}
		// DraftSubmitter receives the remark, possibly null, on the observe scheduler.
		subscriptions.add(observed.subscribe(new DraftSubmitter(this)));
	}

	private void observeRemarkUpdates() {
		CompositeSubscription subscriptions = this.disposables;
		Observable status = statusSource.loadStatus();
		Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
		Observable subscribed;
		if (status instanceof ScalarSynchronousObservable) {
			subscribed = ((ScalarSynchronousObservable) status).scalarScheduleOn(subscribeScheduler);
		} else {
			subscribed = Observable.create(new OperatorSubscribeOn(status, subscribeScheduler));
		}
		Scheduler observeScheduler = observeSchedulers.getScheduler();
		int bufferSize = RxRingBuffer.SIZE;
		Observable observed;
		if (subscribed instanceof ScalarSynchronousObservable) {
			observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
		} else {
			OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
			observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, observeOn));
		}
		// ResultForwarder receives each status emission, and this subscription stays active until
		// onDestroy.
		subscriptions.add(observed.subscribe(new ResultForwarder(this)));
	}

	/**
	 * Example: validate returning 1 sets the message to the required-remark string and marks it
	 * shown. A result of 0, or any value other than 1, posts a TaskReady with a null message and
	 * messageShown false.
	 */
	void postRemarkState() {
		String remarkTitle = null;
		int remarkError = remarkService.validate(view.getRemarkText());
		if (remarkError == 1)
			remarkTitle = getString8(R.string.remark_info_remark_required);

		EventBus bus = EventBus.getDefault();
		TaskReady remarkState = new TaskReady().setMessage(remarkTitle).setMessageShown(remarkTitle != null);
		bus.post(remarkState);
	}

	@Override
	public void onDestroy() {
		// Unsubscribing before super.onDestroy stops both streams from delivering to a presenter
		// that is being torn down.
		disposables.unsubscribe();
		super.onDestroy();
	}

	@Override
	public void showLoading() {
		postRemarkState();
	}

	@Override
	public void showPhoto() {
		postSaveFailure();
	}

	@Override
	public void showError() {
		try {
			// A result of 0 saves the text and posts success, 1 replaces the field text with the
			// error string, and any other non-zero value does nothing. An exception from reading,
			// validating or saving is logged and reported as a failed ShowTaskStatus.
			String remarkText = this.view.getRemarkText();

			int remarkErrorState = remarkService.validate(remarkText);
			if(0 != remarkErrorState) {
				if (1 == remarkErrorState) {
					view.setRemarkText(getString8(R.string.remark_error_remark_required));
				}
			} else {
				remarkService.save(remarkText);
				postSaveSuccess();
			}
		} catch (Exception ex) {
			log.error("Error saving remark", ex);
			postSaveFailure();
		}
	}

	// event handling

	private void postSaveSuccess() {
		EventBus.getDefault().post(new ShowTaskStatus().setSuccess(true));
	}

	private void postSaveFailure() {
		EventBus.getDefault().post(new ShowTaskStatus().setSuccess(false));
	}
}
