package app.core;

import android.content.Intent;

import java.util.List;
import rx.Scheduler;

/**
 * Implementation of a presenter that manages the tasks which are required to be executed prior to getting logged out of
 * the application. After all approval checks are collected, the view is triggered and after the user's approval to log
 * out, the approvalListener is informed about the result.
 */
class LogoutPresenterImpl extends BasePresenter3<LogoutView> implements LogoutPresenter {
	/** The Listener which should be noticed when logout is to be denied or approved */
	LogoutApprovalListener approvalListener;

	private final LogoutReasonClickListener taskListener = new LogoutTaskListener(this);
	private Subscription2 logoutSubscription;

	//------- Constructors -----------------------------------------------------------------------------

	LogoutPresenterImpl(LogoutView _view, SubscribeSchedulerProvider _taskRunner, ObserveSchedulerProvider _eventBus, LogoutApprovalListener _approvalListener) {
		super(LogoutPresenterImpl.class.getName(), _view, _taskRunner, _eventBus);

		approvalListener = _approvalListener;
	}

	@Override
	public void onPause() {
		super.onPause();

		view.setBusy(true);

		// Closes a subscription left from an earlier start, so replies from old checks are not
		// collected again.
		ResourceCloser.closeAll(logoutSubscription);
		List<LogoutApprovalChecker> checks = approvalListener.getChecks();

		// Each checker is mapped to its own reply source, and the replies are flattened into one
		// stream.
		Observable<LogoutApprovalResult> checkSource = Observable.create(new OnSubscribeFromIterable(checks))
				.flatMap(new LogoutResultMapper(this));

		// tasks are executed on interactor thread
		Scheduler executionScheduler = interactor.getScheduler();
		// Scalar sources take the scheduler directly; others are wrapped so that subscribing
		// happens on the interactor's scheduler.
		if(checkSource instanceof ScalarSynchronousObservable) {
			checkSource = ((ScalarSynchronousObservable) checkSource).scalarScheduleOn(executionScheduler);
		} else {
			checkSource = Observable.create(new OperatorSubscribeOn(checkSource, executionScheduler));
		}

		// tasks are reported on our own thread
		Scheduler reportingScheduler = router.getScheduler();
		int bufferSize = RxRingBuffer.SIZE;
		// Replies are handed to the router's scheduler with a buffer of BufferConfig.SIZE, where
		// the observer fills its lists.
		if(checkSource instanceof ScalarSynchronousObservable) {
			checkSource = ((ScalarSynchronousObservable) checkSource).scalarScheduleOn(reportingScheduler);
		} else {
			OperatorObserveOn operator = new OperatorObserveOn(reportingScheduler, bufferSize);
			checkSource = Observable.create(new OnSubscribeLift(checkSource.onSubscribe, operator));
		}

		logoutSubscription = Observable.subscribe(new LogoutTaskObserver(this), checkSource);
	}

	final void addTask(List<LogoutReason> list, ReplyReason reply) {
		LogoutReason task = new LogoutReason().setTitle(reply.getText()).setIntent(
				reply.getIntent()).setListener(taskListener);

		// Non-cancellable reasons go to the front, newest first, and cancellable ones keep arrival
		// order. For example, A (cancellable), B (not), C (not) gives C, B, A.
		if(!reply.isCancellable()) {
			list.add(0, task);
		} else {
			list.add(task);
		}

	}

	@Override
	public void onStart() {
		ResourceCloser.closeAll(logoutSubscription);
		logoutSubscription = null;

		super.onStart();
	}

	@Override
	public void approve() {
		completeApproval(true, null);
	}

	@Override
	public void deny() {
		completeApproval(false, null);
	}

	/**
	 * Cancel and deny both report cancelled with no data.
	 */
	@Override
	public void cancel() {
		completeApproval(false, null);
	}

	/**
	 * Runs the approval checks again, as on start.
	 */
	@Override
	public void retry() {
		onPause();
	}

	@Override
	public void setApprovalListener(LogoutApprovalListener approvalListener) {
		this.approvalListener = approvalListener;
	}

	/**
	 * The result goes to the current listener, which setApprovalListener may have replaced.
	 */
	final void completeApproval(boolean grantAccess, Intent data) {
		if(grantAccess) {
			approvalListener.onGranted();
			return;
		}

		approvalListener.onCancelled(data);
	}
}
