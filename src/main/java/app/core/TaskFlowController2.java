/*
 * State machine for a sequence of task screens. A TasksLoader state fetches the task list, then a
 * TaskFlowState walks it by index and shows each task through the host view. Stepping past the end
 * finishes with success, and stepping before the start cancels. The presenter sends events as
 * named strings through processEvent. The task list and the running index are written to a
 * BundleStore on persist and read back in start, so a recreated screen resumes at the same task.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Scheduler;

class TaskFlowController2 extends PersistSequence<BundleStore> {
	private final TasksLoader loadingState = new TasksLoader(this);
	private final TaskFlowState runningState = new TaskFlowState(this);
	private final ClosureView host;
	private final PackageItemsSource taskFactory;
	private final ObserveSchedulerProvider settings;
	private final SubscribeSchedulerProvider resources;
	/**
	 * Null until loaded or restored, and cleared again on termination.
	 */
	private List<HintTask> tasks;
	private String persistedState;
	private final Handler handler;

	TaskFlowController2(ClosureView closureView, PackageItemsSource packageItemsSource, ObserveSchedulerProvider observeSchedulerProvider, SubscribeSchedulerProvider subscribeSchedulerProvider) {
		super(TaskFlowController2.class.getName());
		this.host = closureView;
		this.taskFactory = packageItemsSource;
		this.settings = observeSchedulerProvider;
		this.resources = subscribeSchedulerProvider;
		// Bound to the constructing thread's Looper; click handling is posted here.
		this.handler = new Handler();
	}

	public void start(BundleStore bundleStore) {
		if (bundleStore != null) {
			loadState(bundleStore);
			// Resumes only if the saved state was the running one. restoreState runs first, so
			// stateRestored is already set when onEnter checks it. In any other case, or with no
			// bundle, the tasks are loaded again.
			if (this.persistedState != null && this.persistedState.equals(this.runningState.getStateName())) {
				this.runningState.restoreState(bundleStore);
				startWithState(this.runningState);
				return;
			}
		}
		startWithState(this.loadingState);
	}

	public void stop() {
		if (isRunning()) {
			terminate();
		}
	}

	private void loadState(BundleStore bundleStore) {
		this.tasks = bundleStore.getParcelableList("tasks");
		this.persistedState = bundleStore.getString("persisted_state", null);
	}

	private void saveState(BundleStore bundleStore) {
		bundleStore.putString("persisted_state", currentState().getStateName());
		// Called only from TaskFlowState.saveState, by which time the tasks are set; a copy is
		// stored.
		bundleStore.putParcelableList("tasks", new ArrayList<>(this.tasks));
	}

	@Override
	protected void onTermination() {
		this.tasks = null;
		super.onTermination();
	}

	private ClosureView getHost() {
		return this.host;
	}

	private PackageItemsSource getTaskFactory() {
		return this.taskFactory;
	}

	private ObserveSchedulerProvider getSettings() {
		return this.settings;
	}

	private SubscribeSchedulerProvider getResources() {
		return this.resources;
	}

	List<HintTask> getTasks() {
		return this.tasks;
	}

	void setTasks(List<HintTask> tasks) {
		// Copies the list so later changes to the caller's list do not reach the flow.
		this.tasks = new ArrayList<>(tasks);
	}

	private Handler getHandler() {
		return this.handler;
	}

	private ScanCallbacks getCurrentTask() {
		return getHost().getCurrentTask();
	}

	private void finishOk() {
		getHost().finishWithSuccess();
		terminate();
	}

	final void finishCancelled() {
		getHost().finishWithCancel();
		terminate();
	}

	public void nextTask() {
		processEvent("NEXT_TASK");
	}

	public void previousTask() {
		processEvent("PREVIOUS_TASK");
	}

	public void onStatusChanged(StatusChange statusChange) {
		// The change's hidden flag goes to the host's setEnabled, which TaskActivity maps to
		// hiding the command bar.
		this.host.setEnabled(statusChange.isHidden());
	}

	public void onActionClick() {
		processEvent("ACTION_BUTTON_CLICK");
	}

	void onBackClick() {
		processEvent("BACK_CLICK");
	}

	public void onTaskReady(TaskReady taskReady) {
		// Only this event carries data, wrapped in a PayloadEvent that TaskFlowState unwraps.
		processEvent(new PayloadEvent("TASK_READY", taskReady));
	}

	private void showTask(HintTask task) {
		this.log.info("Show task {}.", task.getClassName());
		// The command bar is turned on before the task is shown; onTaskReady turns it off again
		// through hideButtons.
		this.host.setVisible(true);
		this.host.showTask(task);
	}

	private void showProgress() {
		this.host.setBusy(true);
	}

	final void hideProgress() {
		this.host.setBusy(false);
	}

	private void hideButtons() {
		this.host.setVisible(false);
	}

	private CommandBarItem getState() {
		return this.host.getState();
	}

	private void applyState(CommandBarItem commandBarItem) {
		this.host.setState(commandBarItem);
	}


	static class TasksLoader extends BaseState<TaskFlowController2> {
		Subscription2 subscription;
		Observable<HintTask> taskStream;

		TasksLoader(TaskFlowController2 taskFlowController2) {
			super(taskFlowController2);
		}

		@Override
		public void onEnter() {
			subscribe();
		}

		private void subscribe() {
			getMachine().showProgress();
			Observable<HintTask> loadObservable = getTaskStream();
			Scheduler observeScheduler = getMachine().getSettings().getScheduler();
			int defaultBufferSize = RxRingBuffer.SIZE;
			Observable observedTasks;
			// Results are observed on the observe-side scheduler. A ScalarSynchronousObservable
			// takes the scalarScheduleOn shortcut instead of an observeOn lift with the default
			// ring buffer size.
			if (loadObservable instanceof ScalarSynchronousObservable) {
				observedTasks = ((ScalarSynchronousObservable) loadObservable).scalarScheduleOn(observeScheduler);
			} else {
				OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, defaultBufferSize);
				observedTasks = Observable.create(new OnSubscribeLift(loadObservable.onSubscribe, observeOn));
			}

			Scheduler subscribeScheduler = getMachine().getResources().getScheduler();
			Observable loadObservableScheduled;
			// The subscribe-side scheduler is applied last, so loading is started there while
			// results come back on the observe-side one.
			if (observedTasks instanceof ScalarSynchronousObservable) {
				loadObservableScheduled = ((ScalarSynchronousObservable) observedTasks).scalarScheduleOn(subscribeScheduler);
			} else {
				loadObservableScheduled = Observable.create(new OperatorSubscribeOn(observedTasks, subscribeScheduler));
			}
			this.subscription = Observable.subscribe(createObserver(), loadObservableScheduled);
		}

		@Override
		public void onExit() {
			// Cancels a load still in flight, then drops the cached stream so the next entry loads
			// afresh.
			if (!this.subscription.isUnsubscribed()) {
				this.subscription.unsubscribe();
			}
			this.subscription = null;
			this.taskStream = null;
		}

		@Override
		public void onEvent(Event2 event) {
		}

		private Observable<HintTask> getTaskStream() {
			if (taskStream == null) {
				this.taskStream = CachedObservable.from(getMachine().getTaskFactory().loadItems(), 16);
			}
			return this.taskStream;
		}

		private Subscriber<HintTask> createObserver() {
			return new TaskLoadObserver2(this);
		}

		final void onTasksEmpty() {
			getMachine().finishCancelled();
		}

		final void onTasksLoaded() {
			transitionTo(getMachine().runningState);
		}
	}

	static class TaskFlowState extends PersistState {
		/**
		 * Evaluates to BUNDLE_TASKFLOWSTATE, the simple class name upper-cased.
		 */
		final static String STATE_BUNDLE_KEY = "BUNDLE_" + TaskFlowState.class.getSimpleName().toUpperCase();
		/**
		 * Set by restoreState so that onEnter skips showing a task; TaskActivity re-finds its
		 * fragment by tag instead.
		 */
		private boolean stateRestored;
		/**
		 * Index into the controller's task list; reaching -1 or the list size ends the flow.
		 */
		private final AtomicInteger currentIndex = new AtomicInteger(0);

		@Override
		protected void onPersist(PersistPayload bundleStore) {
			saveState((BundleStore) bundleStore);
		}

		TaskFlowState(TaskFlowController2 taskFlowController2) {
			super(taskFlowController2);
		}

		protected void saveState(BundleStore bundleStore) {
			((TaskFlowController2) getMachine()).saveState(bundleStore);
			Bundle bundle = new Bundle();
			bundle.putInt("INDEX_CURRENT_TASK", this.currentIndex.get());
			bundleStore.putBundle(STATE_BUNDLE_KEY, bundle);
		}

		protected void restoreState(BundleStore bundleStore) {
			this.stateRestored = true;
			Bundle bundle = bundleStore.getBundleOrDefault(STATE_BUNDLE_KEY, null);
			// Without the nested bundle the index keeps its current value.
			if (bundle != null) {
				this.currentIndex.set(bundle.getInt("INDEX_CURRENT_TASK", 0));
			}
		}

		@Override
		public void onEnter() {
			if (!this.stateRestored) {
				showCurrentTask();
			}
		}

		@Override
		public void onExit() {
			// Resets so that re-entering starts at the first task and shows it.
			this.stateRestored = false;
			this.currentIndex.set(0);
		}

		@Override
		public void onEvent(Event2 event) {
			// The names match the strings the controller passes to processEvent; unknown names
			// fall through and are ignored.
			switch (event.getName2()) {
				case "ACTION_BUTTON_CLICK":
					onActionClick();
					break;
				case "BACK_CLICK":
					onBackClick();
					break;
				case "TASK_READY":
					onTaskReady(event);
					break;
				case "NEXT_TASK":
					advanceTask();
					break;
				case "PREVIOUS_TASK":
					rewindTask();
					break;
			}
		}

		final ScanCallbacks getController() {
			return ((TaskFlowController2) getMachine()).getCurrentTask();
		}

		private void rewindTask() {
			// At index 0, a previous-task event gives -1, which cancels the whole flow.
			this.currentIndex.decrementAndGet();
			if (this.currentIndex.get() < 0) {
				((TaskFlowController2) getMachine()).log.info("Tasks cancelled.");
				((TaskFlowController2) getMachine()).finishCancelled();
				return;
			}
			showCurrentTask();
		}

		private void onBackClick() {
			((TaskFlowController2) getMachine()).getHandler().post(new BackClickRunnable3(this));
		}

		private void onActionClick() {
			((TaskFlowController2) getMachine()).getHandler().post(new ActionClickRunnable3(this));
		}

		private void onTaskReady(Event2 event) {
			TaskReady payload = (TaskReady) PayloadEvent.fromEvent(event).getPayload();
			// The host's current item is changed in place and then applied back.
			CommandBarItem state = ((TaskFlowController2) getMachine()).getState();
			// Action 0 when the task has its own default action, 1 on the last task, 2 otherwise;
			// with 3 tasks, index 2 equals size minus 1 and gets 1.
			if (payload.hasDefaultAction()) {
				state.setAction(0);
			} else if (this.currentIndex.get() == ((TaskFlowController2) getMachine()).getTasks().size() - 1) {
				state.setAction(1);
			} else {
				state.setAction(2);
			}
			state.setLabel(payload.getLabel());
			state.setSubtitle(payload.getSubtitle());
			((TaskFlowController2) getMachine()).applyState(state);
			((TaskFlowController2) getMachine()).hideButtons();
		}

		private void advanceTask() {
			// With 3 tasks, stepping from index 2 to 3 exceeds 2 and finishes with success.
			this.currentIndex.incrementAndGet();
			if (this.currentIndex.get() > ((TaskFlowController2) getMachine()).getTasks().size() - 1) {
				((TaskFlowController2) getMachine()).log.info("Tasks finished successful.");
				((TaskFlowController2) getMachine()).finishOk();
				return;
			}
			showCurrentTask();
		}

		private void showCurrentTask() {
			((TaskFlowController2) getMachine()).showTask(((TaskFlowController2) getMachine()).getTasks().get(this.currentIndex.get()));
		}
	}
}
