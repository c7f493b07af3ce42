package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * State machine for handling the logout process. Controls which steps have to be executed (approble checks and
 * tasks), if they are finished and shows/executes them.
 *
 */
public class LogoutStateMachine extends PersistSequence<BundleStore> {
	/**
	 * Set to null by cancel(); every state shows its screen through this view, and the finish
	 * methods report the result through it.
	 */
	protected FilterResultListener view;

	/**
	 * Currently active logout plugins.
	 */
	protected List<LogoutPlugin> activeTasks = new ArrayList<>();

	protected final SubscribeSchedulerProvider taskRunner;
	protected final ObserveSchedulerProvider eventBus;
	protected final DataStore2 accountManager;

	// States
	protected final PreparingState preparingState;
	protected final ApprovalState approvalState;
	protected final CancelledState cancelledState;
	protected final FinishState finishState;
	protected final TransmissionState transmissionState;
	private final TasksState tasksState;

	/**
	 * May be null when the activity was started without extras; ApprovalState treats null and an
	 * empty list alike and skips the tasks state.
	 */
	private ArrayList<LogoutTask2> logoutTasks;
	/**
	 * Set only by the finish methods; once true, startLogout on this machine returns without
	 * entering any state.
	 */
	private boolean stopped;
	/**
	 * Name of the state read back from the saved bundle; null or empty means the process starts
	 * from the beginning.
	 */
	private String persistedState;

	public LogoutStateMachine(Class logName, DataStore2 accountManager, FilterResultListener view, SubscribeSchedulerProvider taskRunner, ObserveSchedulerProvider eventBus) {
		super(logName.getName());
		this.accountManager = accountManager;
		this.view = view;
		this.taskRunner = taskRunner;
		this.eventBus = eventBus;

		// create the states
		approvalState = createApprovalState();
		preparingState = new PreparingState(this);
		cancelledState = new CancelledState(this);
		transmissionState = new TransmissionState(this);
		finishState = new FinishState(this);
		tasksState = new TasksState(this);
	}

	public LogoutStateMachine(DataStore2 accountManager, FilterResultListener view, SubscribeSchedulerProvider taskRunner, ObserveSchedulerProvider eventBus) {
		this(LogoutStateMachine.class, accountManager, view, taskRunner, eventBus);
	}

	/**
	 * Creates the approval-state this StateMachine should use
	 *
	 * @return the ApprovalState to use
	 */
	public ApprovalState createApprovalState() {
		// Called from the constructor before the other states are created, so an override must not
		// use them or any field a subclass constructor sets.
		return new ApprovalState(this);
	}

	/**
	 * Sets the additional logout tasks
	 *
	 * @param logoutTaks additional logout tasks (with parameters)
	 */
	public LogoutStateMachine setLogoutTasks(ArrayList<LogoutTask2> logoutTaks) {
		this.logoutTasks = logoutTaks;
		return this;
	}

	/**
	 * Save the current state of the process
	 *
	 * @param saveTo to persist the state to
	 */
	@Override
	public void persist(BundleStore saveTo) {
		// A null store still goes to the base persist; only the state name is skipped.
		if(saveTo != null) {
			// save the current state name as well
			saveTo.putString("persisted_state", currentState().getStateName());
		}
		super.persist(saveTo);
	}

	/**
	 * Starts the logout process.
	 * In case previous state exists this will be restored before starting the logout
	 *
	 * @param restoreFrom optional information for restoring a previous process state
	 */
	public void startLogout(BundleStore restoreFrom) {
		// try to restore, if necessary
		if(restoreFrom != null) {
			restoreState(restoreFrom);
		}

		// if the process was stopped, we should not restart it
		if(stopped) {
			// A process that already finished stays ended, even when a saved state is passed in.
			log.info("Logout sequence was stopped");
			return;
		}

		// start logout process
		log.info("Start logout process.");

		// resolve active logout tasks
		activeTasks = PluginRegistry.INSTANCE.getInstances(LogoutPlugin.class);

		// if no state was persisted, start from beginning
		if(StringUtils.isEmpty(persistedState)) {
			// isEmpty also covers the null default from restoreState, so a bundle without
			// persisted_state starts fresh.
			startWithState(resolveInitialState());
			return;
		}

		// 'persisted state' != null, this means, we are restoring the process from a previous one
		// check for 'TaskState' and restore index (so we know which task to show)
		if(persistedState.equals(tasksState.getStateName())) {
			// Only the tasks state keeps extra data. Its index must be restored before the state
			// is entered, because onEnter runs the task at that index right away.
			tasksState.restoreIndex(restoreFrom);
		}

		// start with persistedState itself (to restore fragment!)
		startWithState(stateForName(persistedState));
	}

	/**
	 * Restores the previous state of the logout process
	 *
	 * @param restoreState from where to restore the state
	 */
	private void restoreState(BundleStore restoreState) {
		persistedState = restoreState.getString("persisted_state", null);
	}

	/**
	 * Determines the initial state for the process, depending on the currently active plugins
	 *
	 * @return the initial state
	 */
	protected State resolveInitialState() {
		// if no active tasks for execution exist, take the approval-state as initial state
		if(activeTasks.size() == 0) {
			// Without plugins there is nothing to prepare, so the process goes straight to
			// approval.
			return approvalState;
		}

		// else take preparing state
		return preparingState;
	}

	/**
	 * Determines the state object for the given state-name.
	 *
	 * @param name to find the state for
	 * @return the state the name refers to or the preparing state
	 */
	private State stateForName(String name) {
		if(preparingState.getStateName().equals(name)) {
			return preparingState;
		} else if(approvalState.getStateName().equals(name)) {
			return approvalState;
		} else if(transmissionState.getStateName().equals(name)) {
			return transmissionState;
		} else if(cancelledState.getStateName().equals(name)) {
			return cancelledState;
		} else if(finishState.getStateName().equals(name)) {
			return finishState;
		} else if(tasksState.getStateName().equals(name)) {
			return tasksState;
		}

		// A name that matches no state restarts the process at preparation.
		return preparingState;
	}

	/**
	 * Cancels the logout process
	 */
	public void cancel() {
		// The view reference is dropped before terminating. Once a finish method has stopped the
		// machine, this does nothing.
		if(!stopped) {
			view = null;

			terminate();
		}
	}

	/**
	 * Finishes this state machine; notifies the view, that the result is ready and finishes the view itself
	 *
	 * @param resultCode code to provide to the view
	 * @param data       with results
	 */
	protected void finishWithResult(int resultCode, Intent data) {
		//let's stop the state machine
		stopped = true;
		// stopped is set first, so a later startLogout on this machine returns early.
		view.setResultAndFinish(resultCode, data);
		terminate();
	}

	/**
	 * Finishes this state machine; notifies the view, that the result is ready and finishes the view itself
	 * (no data is delivered to the container)
	 *
	 * @param resultCode code to return to the container
	 */
	protected void finishWithCode(int resultCode) {
		//let's stop the state machine
		stopped = true;
		view.finishWithResult(resultCode);
		terminate();
	}

	/**
	 * To be called by the state, when the logout was successful
	 */
	protected void onLogoutSucceeded() {
		log.info("Logout succeeded.");
		// The approval and cancel paths return RESULT_CANCELED.
		finishWithCode(Activity.RESULT_OK);
		terminate();
	}

	/**
	 * To be called by the approval state, when the approval screen returned
	 *
	 * @param data with information from the approval process (e.g. reasons for denying the logout)
	 */
	protected void onApprovalResult(Intent data) {
		// Without data only the code is returned. With data, the intent carries the denial details
		// to the caller.
		if(data == null) {
			finishWithCode(Activity.RESULT_CANCELED);
		} else {
			finishWithResult(Activity.RESULT_CANCELED, data);
		}
	}

	/**
	 * State for executing tasks with parameter for logout. Task will be shown/ started one after another
	 */
	class TasksState extends PersistState implements LogoutApprovalListener2 {
		/** Index of the currently running task */
		private AtomicInteger currentIndex = new AtomicInteger(0);
		/** Key for saving/ restoring state in a bundle */
		private final String bundleKey = "BUNDLE_" + TasksState.class.getName().toUpperCase(Locale.ROOT);
		/** Key for saving/ restoring the current-index */
		private final String indexKey = "INDEX_CURRENT_TASK";

		/**
		 * Creates a new TaskState
		 *
		 * @param machine to delegate persisting methods to
		 */
		public TasksState(LogoutStateMachine machine) {
			super(machine);
		}

		/** Saves the state into a bundle for BundleStore */
		protected void saveIndex(BundleStore bundleStore2) {
			// The index is nested in its own bundle, under BUNDLE_ followed by the upper-cased
			// class name.
			Bundle saveBundle = new Bundle();

			// save current state information
			saveBundle.putInt(indexKey, currentIndex.get());

			bundleStore2.putBundle(bundleKey, saveBundle);
		}

		/** Restores the state from the BundleStore */
		protected void restoreIndex(BundleStore bundleStore2) {
			// A missing bundle leaves the index unchanged, which is 0 for a fresh state. A missing
			// key inside the bundle also gives 0.
			Bundle saveBundle = bundleStore2.getBundleOrDefault(bundleKey, null);
			if(saveBundle != null) {
				// restore state parameters from bundle
				currentIndex = new AtomicInteger(saveBundle.getInt(indexKey, 0));
			}
		}

		@Override
		public void onEnter() {
			super.onEnter();

			runCurrentTask();
		}

		@Override
		protected void onPersist(PersistPayload pstPayload2) {
			// Only the index is saved; the task list comes back from the activity's intent extras.
			saveIndex((BundleStore) pstPayload2);
		}

		@Override
		public void onEvent(Event2 event) {
			if(event.getName2().equals("SUCCEEDED")) {

				// An index at the last position means every task succeeded. With 3 tasks,
				// SUCCEEDED at index 2 moves to transmission, while at index 0 or 1 it shows the
				// next task.
				if(currentIndex.get() >= ((LogoutStateMachine) getMachine()).logoutTasks.size() - 1) {
					// reached last task in list --> we are done
					((LogoutStateMachine) getMachine()).log.info("All logout tasks finished successful.");
					transitionTo(transmissionState);
					return;
				}

				// show next task
				currentIndex.incrementAndGet();
				runCurrentTask();
			} else if(event.getName2().equals("BACK")) {
				previousTask();
			} else if(event.getName2().equals("CANCELLED")) {
				transitionTo(cancelledState);
			}
		}

		/** Decrements the index and notifies the previous task (view) */
		private void previousTask() {
			// Going back from the first task (0 to -1) resets the index to 0 and cancels instead
			// of showing a task.
			currentIndex.decrementAndGet();
			if(currentIndex.get() < 0) {
				currentIndex.set(0);
				transitionTo(cancelledState);
				return;
			}

			runCurrentTask();
		}

		/** Executes the current task */
		private void runCurrentTask() {
			// The index must lie within logoutTasks; onEvent and previousTask keep it between 0
			// and size - 1.
			LogoutTask2 task = ((LogoutStateMachine) getMachine()).logoutTasks.get(currentIndex.get());

			// deliver task to view
			view.deliverResult(task, this);
		}

		/**
		 * A refresh from the view counts as success of the current task and moves on to the next
		 * one.
		 */
		@Override
		public void refresh() {
			((LogoutStateMachine) getMachine()).processEvent(new Event2("SUCCEEDED"));
		}
	}

	/**
	 * State of the logout process, where the logout-tasks are executed (transmitted)
	 *
	 */
	public class TransmissionState extends BaseState<LogoutStateMachine> implements TransmissionModel {
		private Subscription2 approvalTask;

		/**
		 * Creates a new TransmissionState
		 *
		 * @param machine to delegate persisting-methods to
		 */
		protected TransmissionState(LogoutStateMachine machine) {
			super(machine);
		}

		@Override
		public void onEnter() {
			super.onEnter();

			startTransmission();
		}

		@Override
		public void onEvent(Event2 event) {
			// dismiss() sends this same event name to reach the cancelled state.
			if(event.getName2().equals("APPROVAL_CANCELLED")) {
				transitionTo(cancelledState);
				return;
			} else if(event.getName2().equals("TRANSMISSION_COMPLETED")) {
				transitionTo(finishState);
			}
		}

		@Override
		public void onExit() {
			// The subscription is closed and cleared on every exit, whichever event caused it.
			ResourceCloser.closeAll(approvalTask);
			approvalTask = null;

			super.onExit();
		}

		@Override
		public void onStarted() {
			getMachine().processEvent("TRANSMISSION_COMPLETED");
		}

		/**
		 * Cancel the transmission and notify the view (cancel dialog)
		 */
		@Override
		public void dismiss() {
			getMachine().processEvent("APPROVAL_CANCELLED");
		}

		/**
		 * Starts the transmission of events
		 */
		private void startTransmission() {
			view.deliverResult(LogoutTransmissionFragment.createDescriptor(), this);
		}
	}

	/**
	 * State, where the logout process requests approval from each authority
	 *
	 */
	public class ApprovalState extends BaseState<LogoutStateMachine> implements LogoutApprovalListener {

		/**
		 * Creates a new ApprovalState
		 *
		 * @param machine  to delegate persisting methods to
		 */
		public ApprovalState(LogoutStateMachine machine) {
			super(machine);
		}

		@Override
		public void onEnter() {
			super.onEnter();

			// request approval from authorities
			requestApproval();
		}

		@Override
		public void onEvent(Event2 event) {
			if(event.getName2().equals("APPROVAL_GRANTED")) {

				// Tasks run only after approval; a null or empty list goes straight to
				// transmission.
				boolean fwcTaskExist = logoutTasks != null && logoutTasks.size() > 0;
				if(fwcTaskExist) {
					transitionTo(tasksState);
				} else {
					transitionTo(transmissionState);
				}
				return;
			} else if(event.getName2().equals("APPROVAL_CANCELLED")) {
				PayloadEvent payloadEvent = PayloadEvent.fromEvent(event);
				Intent data = (Intent) payloadEvent.getPayload();

				// Without plugins the cancel result is returned at once. Otherwise the cancelled
				// state shows its screen first and returns this intent when it receives CANCELLED.
				if(activeTasks.size() == 0) {
					onApprovalResult(data);
					return;
				}

				cancelledState.setCancelIntent(data);
				transitionTo(cancelledState);
			}
		}

		/**
		 * Approves the logout
		 */
		@Override
		public void onGranted() {
			getMachine().processEvent(new Event2("APPROVAL_GRANTED"));
		}

		/**
		 * Cancels the approval and notifies the view (cancel dialog)
		 *
		 * @param data with information why the logout is denied
		 */
		@Override
		public void onCancelled(Intent data) {
			getMachine().processEvent(new PayloadEvent("APPROVAL_CANCELLED", data));
		}

		@Override
		public List<LogoutApprovalChecker> getChecks() {
			List<LogoutApprovalChecker> checks = new ArrayList<>();
			// Plugins without a checker are skipped, so the list can be shorter than activeTasks,
			// or empty.
			for(LogoutPlugin task : activeTasks) {
				LogoutApprovalChecker check = task.getApprovalChecker();
				if(check != null) {
					checks.add(check);
				}
			}

			return checks;
		}

		/**
		 * Request approval from authorities
		 */
		private void requestApproval() {
			view.deliverResult(LogoutApprovalListFragment.createDescriptor(), this);
		}
	}

	protected class PreparingState extends BaseState<LogoutStateMachine> implements PreparingStateListener {
		/**
		 * Creates a new PreparingState.
		 *
		 * @param machine to delegate persisting methods to
		 */
		protected PreparingState(LogoutStateMachine machine) {
			super(machine);
		}

		@Override
		public void onEnter() {
			super.onEnter();

			// request preparation of the active plugins
			requestPrepare();
		}

		@Override
		public void onEvent(Event2 event) {
			if(event.getName2().equals("PREPARED")) {
				transitionTo(approvalState);
			}
		}

		/**
		 * Mark prepare as finished.
		 */
		@Override
		public void onPrepared() {
			getMachine().processEvent(new Event2("PREPARED"));
		}

		@Override
		public List<LogoutPlugin> getPluginsToPrepare() {
			return activeTasks;
		}

		/**
		 * Request preparation of the active plugins
		 */
		private void requestPrepare() {
			LogoutTask2 descriptor = LogoutApprovalFragment.createDescriptor();
			view.deliverResult(descriptor, this);
		}
	}

	protected class CancelledState extends BaseState<LogoutStateMachine> implements LogoutReasonModel {
		private Intent cancelIntent;

		public CancelledState(LogoutStateMachine machine) {
			super(machine);
		}

		public void setCancelIntent(Intent data) {
			cancelIntent = data;
		}

		@Override
		public void onEnter() {
			super.onEnter();

			showRoute();
		}

		@Override
		public void onEvent(Event2 event) {
			if(event.getName2().equals("CANCELLED")) {
				// cancelIntent is null unless the approval state set it, and then only
				// RESULT_CANCELED is returned.
				onApprovalResult(cancelIntent);
			}
		}

		@Override
		public void onCancelled() {
			getMachine().processEvent(new Event2("CANCELLED"));
		}

		@Override
		public List<LogoutPlugin> getPlugins() {
			return activeTasks;
		}

		/**
		 * Request showing the cancel route
		 */
		private void showRoute() {
			LogoutTask2 descriptor = ContainerFragment.createRoute();
			view.deliverResult(descriptor, this);
		}
	}

	protected class FinishState extends BaseState<LogoutStateMachine> implements FinishStateListener {
		/**
		 * Creates a new FinishState
		 *
		 * @param logoutStateMachine to delegate persisting methods to
		 */
		public FinishState(LogoutStateMachine logoutStateMachine) {
			super(logoutStateMachine);
		}

		@Override
		public void onEnter() {
			super.onEnter();

			showContainer();
		}

		@Override
		public void onEvent(Event2 event) {
			if(event.getName2().equals("SUCCEEDED")) {
				// Success ends the process with RESULT_OK.
				onLogoutSucceeded();
			}
		}

		/**
		 * Marks logout as succeeded
		 */
		@Override
		public void onFinished() {
			getMachine().processEvent(new Event2("SUCCEEDED"));
		}

		@Override
		public List<LogoutPlugin> getActivePlugins() {
			return activeTasks;
		}

		@Override
		public DataStore2 getDataStore() {
			return accountManager;
		}

		/**
		 * Request showing the container for logout result
		 */
		private void showContainer() {
			LogoutTask2 descriptor = LogoutContainerFragment.createDescriptor();
			view.deliverResult(descriptor, this);
		}
	}
}
