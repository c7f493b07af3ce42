/*
 * Connects the task activity to a TaskFlowController2. It builds and starts a fresh controller in
 * onRestoreState, persists it in onSaveState and stops it on cancel. It also turns activity
 * commands and EventBus events into controller calls. The controller exists only after
 * onRestoreState, so every other method depends on that having run first.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

public class TaskActivityPresenter extends BasePresenter4<ClosureView> implements ProcessingController {
	private TaskFlowController2 controller;
	private final PackageItemsSource taskFactory;

	public TaskActivityPresenter(ClosureView closureView, PackageItemsSource packageItemsSource, SubscribeSchedulerProvider subscribeSchedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
		super(TaskActivityPresenter.class.getSimpleName(), closureView);
		this.taskFactory = packageItemsSource;
		this.subscribeSchedulerProvider = subscribeSchedulerProvider;
		this.observeSchedulerProvider = observeSchedulerProvider;
	}

	@Override
	public void onRestoreState(Bundle bundle) {
		super.onRestoreState(bundle);
		this.controller = new TaskFlowController2(this.view, this.taskFactory, this.observeSchedulerProvider, this.subscribeSchedulerProvider);
		// A null bundle makes the controller start by loading tasks rather than restoring.
		this.controller.start(bundle != null ? new BundleStore(bundle) : null);
	}

	@Override
	public void onPause() {
		super.onPause();
		// EventBus delivery is active from onPause until the next onStart, so the handlers below
		// fire only in that window.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onStart() {
		EventBus.getDefault().unregister(this);
		super.onStart();
	}

	@Override
	public void onSaveState(Bundle bundle) {
		this.controller.persist(new BundleStore(bundle));
		super.onSaveState(bundle);
	}

	@Override
	public void onCancel() {
		this.controller.stop();
		super.onCancel();
	}

	@Override
	public void stop() {
		this.controller.onActionClick();
	}

	@Override
	public void start() {
		this.controller.onBackClick();
	}

	/**
	 * Each handler removes its event from the sticky store before passing it to the controller.
	 */
	public void onEventMainThread(ShowTaskStatus showTaskStatus) {
		EventBus.getDefault().removeStickyEvent(showTaskStatus);
		if (showTaskStatus.isNext()) {
			this.controller.nextTask();
		} else {
			this.controller.previousTask();
		}
	}

	public void onEventMainThread(StatusChange statusChange) {
		EventBus.getDefault().removeStickyEvent(statusChange);
		this.controller.onStatusChanged(statusChange);
	}

	public void onEventMainThread(TaskReady taskReady) {
		EventBus.getDefault().removeStickyEvent(taskReady);
		this.controller.onTaskReady(taskReady);
	}
}
