/*
 * State machine that takes a flow screen from choosing a status, through choosing a sub-status, to
 * loading tasks and stepping through them. start picks the entry state: statuses are loaded unless
 * a status id was preselected, sub-statuses are loaded unless a sub-status was preselected too,
 * and with both set it loads tasks at once. A saved bundle whose persisted state is the task cycle
 * resumes there instead. The public methods feed named events to the states, and the loading
 * states subscribe to a repository stream on the configured schedulers. The nested states read and
 * write the shared ids, lists and preselection flags through the machine.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.Observable;
import app.core.CachedObservable;
import app.core.Subscription2;
import app.core.Subscriber;
import app.core.OperatorSubscribeOn;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorObserveOn;
import app.core.RxRingBuffer;
import app.core.ScalarSynchronousObservable;
import rx.Scheduler;

class TaskFlow extends PersistSequence<BundleStore> {

    /**
     * Mind the names: workerScheduler is the observe-side provider and mainScheduler is the
     * subscribe-side one. The load states observe on the first and subscribe on the second.
     */
    private final ObserveSchedulerProvider workerScheduler;
    private final SubscribeSchedulerProvider mainScheduler;
    private StatusSource taskState;
    private final TaskRepository2 taskRepository;
    private final StatusRepository statusRepository;
    private final TaskView2 view;
    /**
     * Created in the constructor, so it is bound to the looper of the thread that builds the flow.
     * The task cycle posts its click work through it.
     */
    private final Handler handler;
    private String statusId;
    private String subStatusId;
    /**
     * Name of the state that was current when the flow was saved. start compares it with the task
     * cycle's name to decide whether to resume there.
     */
    private String persistedState;
    /**
     * Set by start from whether each id was non-null, or read back from a saved bundle. The back
     * paths use these flags to decide whether there is an earlier choice to return to.
     */
    private boolean statusPreselected;
    private boolean subStatusPreselected;
    /**
     * The lists start empty, take whatever restoreState reads back, and are set to null by
     * onTermination.
     */
    private List<HintTask> tasks = new ArrayList<>();
    private List<StatusOption> statuses = new ArrayList<>();
    private List<StatusOption> subStatuses = new ArrayList<>();

    /**
     * Each state is a single instance bound to this machine, and transitions move between these
     * fixed objects. Per-state fields such as subscriptions, cached streams and the task index
     * therefore survive between visits unless onExit clears them.
     */
    private final StatusSelectState statusSelectState = new StatusSelectState(this);
    private final StatusPickState statusPickState = new StatusPickState(this);
    private final TaskLoadState taskLoadState = new TaskLoadState(this);
    private final StatusLoadState statusLoadState = new StatusLoadState(this);
    private final SubStatusLoadState subStatusLoadState = new SubStatusLoadState(this);
    private final TaskCycleState taskCycleState = new TaskCycleState(this);

    TaskFlow(TaskView2 view,
             StatusSource taskState,
             StatusRepository statusRepository,
             TaskRepository2 taskRepository,
             ObserveSchedulerProvider workerScheduler,
             SubscribeSchedulerProvider mainScheduler) {
        super(TaskFlow.class.getName());

        this.handler = new Handler();
        this.taskState = taskState;
        this.statusRepository = statusRepository;
        this.taskRepository = taskRepository;
        this.workerScheduler = workerScheduler;
        this.mainScheduler = mainScheduler;
        this.view = view;

    }

    public void start(BundleStore state, String statusId, String subStatusId) {
        // Restoring comes before the preselection logic. If the saved state was the task cycle,
        // the task index is read back and the cycle resumes without showing the task again.
        // Otherwise the restored lists are kept, but the restored flags are overwritten below.
        if (state != null) {
            restoreState(state);

            // The null check lets an older bundle without a persisted state name fall through to a
            // fresh start.
            if (persistedState != null && persistedState.equals(taskCycleState.getStateName())) {
                taskCycleState.restoreTaskIndex(state);
                startWithState(taskCycleState);
                return;
            }
        }

        //Set preselected states
        statusPreselected = statusId != null;
        // These flags reflect only the arguments of this call, even when a bundle was restored
        // above.
        subStatusPreselected = subStatusId != null;

        // Examples: (null, null) loads statuses; ("s", null) stores s and loads its sub-statuses;
        // ("s", "t") stores both and loads tasks directly. A null status with a non-null
        // sub-status still starts at status loading, and the sub-status id is not stored.
        if (!statusPreselected) {
            startWithState(statusLoadState);
            return;
        }

        if (!subStatusPreselected) {
            this.statusId = statusId;
            startWithState(subStatusLoadState);
            return;
        }

        this.statusId = statusId;
        this.subStatusId = subStatusId;

        startWithState(taskLoadState);
    }

    /**
     * Only a running flow is terminated.
     */
    public void stopFlow() {
        if (isRunning()) {
            terminate();
        }
    }

    /**
     * What comes back for a missing key is up to BundleStore's getters. The sub-status id is
     * neither saved nor restored, only the status id.
     */
    private void restoreState(BundleStore state) {
        statusPreselected = state.getBoolean(States.IS_PRESELECTED_STATUS_SET, false);
        subStatusPreselected = state.getBoolean(States.IS_PRESELECTED_SUB_STATUS_SET, false);
        tasks = state.getParcelableList(States.EXTRA_TASK_LIST);
        statuses = state.getParcelableList(States.EXTRA_STATUS_LIST);
        subStatuses = state.getParcelableList(States.EXTRA_SUB_STATUS_LIST);
        persistedState = state.getString(States.PERSISTED_STATE, null);
        statusId = state.getString(States.STATUS_ID, null);
    }

    private void saveState(BundleStore state) {
        state.putBoolean(States.IS_PRESELECTED_STATUS_SET, statusPreselected);
        state.putBoolean(States.IS_PRESELECTED_SUB_STATUS_SET, subStatusPreselected);
        // Stores the name of the current state, which start later compares with the task cycle's
        // name.
        state.putString(States.PERSISTED_STATE, currentState().getStateName());
        state.putString(States.STATUS_ID, statusId);
        // Each list is copied into a new ArrayList before it is handed to the store.
        state.putParcelableList(States.EXTRA_TASK_LIST, new ArrayList<>(tasks));
        state.putParcelableList(States.EXTRA_STATUS_LIST, new ArrayList<>(statuses));
        state.putParcelableList(States.EXTRA_SUB_STATUS_LIST, new ArrayList<>(subStatuses));
    }

    @Override
    protected void onTermination() {
        // After this the id and list fields and the status source are null, not empty.
        statusId = null;
        subStatusId = null;
        tasks = null;
        this.taskState = null;
        statuses = null;
        subStatuses = null;

        super.onTermination();
    }

    public StatusSource getTaskState() {
        return taskState;
    }

    final TaskView2 view() {
        return view;
    }

    private TaskRepository2 taskRepository() {
        return taskRepository;
    }

    private StatusRepository statusRepository() {
        return statusRepository;
    }

    String getStatusId() {
        return statusId;
    }

    void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    String getSubStatusId() {
        return subStatusId;
    }

    void setSubStatusId(String subStatusId) {
        this.subStatusId = subStatusId;
    }

    private boolean isStatusPreselected() {
        return statusPreselected;
    }

    private boolean isSubStatusPreselected() {
        return subStatusPreselected;
    }

    List<StatusOption> getStatuses() {
        return statuses;
    }

    void setStatuses(List<StatusOption> statuses) {
        this.statuses = statuses;
    }

    List<StatusOption> getSubStatuses() {
        return subStatuses;
    }

    void setSubStatuses(List<StatusOption> subStatuses) {
        this.subStatuses = subStatuses;
    }


    List<HintTask> getTasks() {
        return tasks;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the flow. The
     * other list setters keep the reference they are given.
     */
    void setTasks(List<HintTask> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    private Handler handler() {
        return handler;
    }

    private ObserveSchedulerProvider workerSchedulerOf() {
        return workerScheduler;
    }

    private SubscribeSchedulerProvider mainSchedulerOf() {
        return mainScheduler;
    }

    private void finishSuccessfully() {
        view().showFinished();
    }

    final void finishCancelled() {
        view().showCancelled();
    }


    public void nextTask() {
        // Navigation and click methods only name an event; the current state decides what happens,
        // and a state without a matching case ignores it.
        processEvent(Events.NEXT_TASK);
    }

    public void previousTask() {
        processEvent(Events.PREVIOUS_TASK);
    }

    public void handleTaskEvent(StatusChange event) {
        // Shows the event's result only; no event goes to the states.
        view.showResult(event.getResult());
    }

    //region Actions

    public void actionClick() {
        processEvent(Events.ACTION_BUTTON_CLICK);
    }

    public void backClick() {
        processEvent(Events.BACK_CLICK);
    }

    void selectStatus(String statusId) {
        // The payload is the picked id. The select state stores it as the status id and the pick
        // state stores it as the sub-status id.
        processEvent(new PayloadEvent<>(Events.STATUS_SELECTED, statusId));
    }

    public void onTaskReady(TaskReady event) {
        // The TaskReady event travels as the payload; among these states, only the task cycle
        // handles TASK_READY.
        processEvent(new PayloadEvent<>(Events.TASK_READY, event));
    }
    //endregion

    //region View actions

    private void showTaskItem(HintTask task) {
        log.info("Show task {}.", task.getClassName());
        // Each show method turns the loading indicator on. In the task cycle it is turned off
        // again when onTaskResult handles TASK_READY.
        view().setLoading(true);
        view().showTask(task);
    }

    private void showStatusList(List<StatusOption> statusList) {
        log.info("Show status.");
        view().setLoading(true);
        view().showStatuses(statusList);
    }

    private void showSubStatusList(List<StatusOption> statusList) {
        log.info("Show status.");
        view().setLoading(true);
        view().showSubStatuses(statusList);
    }

    /**
     * Busy and loading are separate view flags: showLoading and hideLoading drive setBusy, while
     * the show methods and hideTaskProgress drive setLoading.
     */
    private void showLoading() {
        view().setBusy(true);
    }

    final void hideLoading() {
        view().setBusy(false);
    }

    private void hideTaskProgress() {
        view().setLoading(false);
    }

    private CommandBarItem getAnswer() {
        return view().getAnswer();
    }

    private void showAnswer(CommandBarItem answer) {
        view().setAnswer(answer);
    }

    ScanCallbacks getScreen() {
        return view().getScreen();
    }

    void showResult(TaskHeader2 result) {
        view().showResult(result);
    }

    private void showErrorMessage(String errorMessage) {
        view().showErrorMessage(errorMessage);
    }

    private void showSelectedStatus(String statusId) {
        view().showSelectedStatus(statusId);
    }
    //endregion

    private static class Events {

        /**
         * Event names, compared as strings in each state's onEvent switch.
         */
        private static final String NEXT_TASK = "NEXT_TASK";
        private static final String PREVIOUS_TASK = "PREVIOUS_TASK";
        private static final String ACTION_BUTTON_CLICK = "ACTION_BUTTON_CLICK";
        private static final String BACK_CLICK = "BACK_CLICK";
        private static final String TASK_READY = "TASK_READY";
        private static final String STATUS_SELECTED = "STATUS_SELECTED";

    }

    private static class States {

        /**
         * Keys shared by saveState and restoreState; renaming one means bundles saved under the
         * old name no longer restore that value.
         */
        private static final String EXTRA_TASK_LIST = "tasks";
        private static final String EXTRA_STATUS_LIST = "status";
        private static final String EXTRA_SUB_STATUS_LIST = "sub_status";

        private static final String PERSISTED_STATE = "persisted_state";

        private static final String STATUS_ID = "status_id";

        private static final String IS_PRESELECTED_STATUS_SET = "is_preselected_status_set";
        private static final String IS_PRESELECTED_SUB_STATUS_SET = "is_preselected_sub_status_set";

    }

    /**
     * Steps through the loaded task list by index. NEXT_TASK and PREVIOUS_TASK move the index and
     * either show the task or leave the cycle at either end. TASK_READY configures the answer bar,
     * and the two click events are posted to the handler so that they act on the screen later.
     */
    static class TaskCycleState extends PersistState<TaskFlow, BundleStore> {

        /**
         * Key of the nested Bundle that holds the task index inside the flow's store; it works out
         * to "BUNDLE_TASKCYCLESTATE".
         */
        static final String bundleKey = "BUNDLE_" + TaskCycleState.class.getSimpleName().toUpperCase();

        private static final String INDEX_CURRENT_TASK = "INDEX_CURRENT_TASK";

        /**
         * Set by restoreTaskIndex so that the first onEnter after a restore does not show the task
         * again; onExit clears it.
         */
        private boolean restored;

        /**
         * Index of the task on screen. It starts at 0 and, after the first restored entry, can
         * briefly reach -1 or the list size before the move methods check the bounds.
         */
        AtomicInteger taskIndex = new AtomicInteger(0);

        TaskCycleState(TaskFlow machine) {
            super(machine);
        }

        @Override
        protected void onPersist(BundleStore bundle) {
            // The flow's shared fields are written first and the index second, so a restore has
            // both.
            getMachine().saveState(bundle);

            final Bundle b = new Bundle();
            b.putInt(INDEX_CURRENT_TASK, taskIndex.get());
            bundle.putBundle(bundleKey, b);
        }

        protected void restoreTaskIndex(BundleStore state) {
            restored = true;
            // A missing nested bundle leaves the current index as it is; a nested bundle without
            // the key gives index 0.
            final Bundle bundlex = state.getBundleOrDefault(bundleKey, null);
            if (bundlex != null) {
                taskIndex = new AtomicInteger(bundlex.getInt(INDEX_CURRENT_TASK, 0));
            }
        }

        @Override
        public void onEnter() {
            if (!restored) {
                showCurrentTask();
            }
        }

        @Override
        public void onExit() {
            // Leaving the cycle resets the index and the restore flag, so the next entry starts at
            // the first task and shows it.
            restored = false;
            taskIndex.set(0);
        }

        @Override
        public void onEvent(Event2 event) {
            // Events without a case here, such as STATUS_SELECTED, are ignored.
            switch (event.getName2()) {
                case Events.NEXT_TASK:
                    moveToNextTask();
                    return;
                case Events.PREVIOUS_TASK:
                    moveToPreviousTask();
                    return;
                case Events.TASK_READY:
                    onTaskResult(event);
                    return;
                case Events.ACTION_BUTTON_CLICK:
                    onActionClick();
                    return;
                case Events.BACK_CLICK:
                    onBackClick();
                    return;
            }
        }

        final ScanCallbacks getScreen() {
            return getMachine().getScreen();
        }

        /**
         * Example: from index 2 the index drops to 1 and task 1 is shown. From index 0 it drops to
         * -1 and the cycle is left. With both ids preselected the flow finishes cancelled; with
         * only the status preselected it goes to the sub-status pick; with no sub-statuses loaded
         * it goes to status selection; otherwise it goes to the sub-status pick.
         */
        private void moveToPreviousTask() {
            taskIndex.decrementAndGet();

            if (taskIndex.get() < 0) {
                getMachine().log.info("Tasks cancelled.");
                if (getMachine().isSubStatusPreselected() && getMachine().isStatusPreselected()) {
                    //Nothing we can do, finish cancelled
                    getMachine().finishCancelled();
                } else if (getMachine().isStatusPreselected()) {
                    transitionTo(getMachine().statusPickState);
                } else if (getMachine().getSubStatuses().isEmpty()) {
                    transitionTo(getMachine().statusSelectState);
                } else {
                    transitionTo(getMachine().statusPickState);
                }
            } else {
                showCurrentTask();
            }
        }

        private void onBackClick() {
            // Posted rather than run inline, so the screen's dismiss runs on the handler's looper
            // after the current event has been processed.
            getMachine().handler().post(new BackClickRunnable2(TaskCycleState.this));
        }

        private void onActionClick() {
            getMachine().handler().post(new ActionClickRunnable2(this));
        }

        private void onTaskResult(Event2 event) {
            TaskReady resultEvent = (TaskReady) PayloadEvent.fromEvent(event).getPayload();

            // Action code: 0 when the result asks for back, 1 on the last task and 2 otherwise.
            // Example with 3 tasks: index 2 gives 1, and index 0 gives 2.
            CommandBarItem answer = getMachine().getAnswer();
            if (resultEvent.requiresBack()) {
                answer.setAction(0);
            } else {
                answer.setAction(taskIndex.get() == getMachine().getTasks().size() - 1
                    ? 1
                    : 2);
            }

            answer.setLabel(resultEvent.getLabel());
            answer.setSubtitle(resultEvent.getSubtitle());

            // The answer object is read from the view, changed and set back. The loading indicator
            // that showTaskItem turned on is then cleared.
            getMachine().showAnswer(answer);
            getMachine().hideTaskProgress();
        }

        /**
         * Example with 3 tasks: from index 2 the index becomes 3, which is past size - 1 = 2, so
         * the flow finishes successfully; from index 0 it becomes 1 and task 1 is shown. With an
         * empty list the first NEXT_TASK finishes.
         */
        private void moveToNextTask() {
            taskIndex.incrementAndGet();

            if (taskIndex.get() > getMachine().getTasks().size() - 1) {
                getMachine().log.info("Tasks finished successful.");
                getMachine().finishSuccessfully();
            } else {
                showCurrentTask();
            }
        }

        /**
         * The index must lie within the task list when this is called.
         */
        private void showCurrentTask() {
            getMachine().showTaskItem(getMachine().tasks.get(taskIndex.get()));
        }

    }

    /**
     * Loads the tasks for the current status and sub-status ids while showing the busy indicator.
     * TasksLoadSubscriber receives this state and can either finish the flow or move it to the
     * task cycle.
     */
    static class TaskLoadState extends BaseState<TaskFlow> {

        /**
         * Built once per visit through CachedObservable and cleared in onExit.
         */
        Observable<HintTask> taskStream;
        Subscription2 subscription;

        TaskLoadState(TaskFlow machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            subscribeTasks();
        }

        @Override
        public void onExit() {

            // Relies on onEnter having set the subscription.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
            taskStream = null;
        }

        private void subscribeTasks() {
            getMachine().showLoading();

            final Observable<HintTask> tasks = loadTasks();
            // Two scheduling steps: values are observed on the worker-side scheduler, and the
            // subscription is made on the main-side one. For a scalar source, scalarScheduleOn
            // replaces the operator objects in both steps.
            final Scheduler observeScheduler = getMachine().workerSchedulerOf().getScheduler();
            final Observable<HintTask> background;
            if (tasks instanceof ScalarSynchronousObservable) {
                background = ((ScalarSynchronousObservable) tasks).scalarScheduleOn(observeScheduler);
            } else {
                final OperatorObserveOn<HintTask> observeOn = new OperatorObserveOn<>(observeScheduler, RxRingBuffer.SIZE);
                background = Observable.create(new OnSubscribeLift(tasks.onSubscribe, observeOn));
            }

            final Scheduler subscribeScheduler = getMachine().mainSchedulerOf().getScheduler();
            final Observable<HintTask> foreground = background instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) background).scalarScheduleOn(subscribeScheduler)
                    : Observable.create(new OperatorSubscribeOn(background, subscribeScheduler));

            subscription = Observable.subscribe(createTaskObserver(), foreground);
        }

        @Override
        public void onEvent(Event2 event) {
            // No events are handled while loading
        }

        private Observable<HintTask> loadTasks() {
            if (taskStream == null) {
                // The ids are read when the stream is built, so they must be set before this state
                // is entered.
                taskStream = CachedObservable.from(getMachine().taskRepository()
                        .loadTasks(getMachine().getStatusId(), getMachine().getSubStatusId()), 16);
            }
            return taskStream;
        }

        private Subscriber<HintTask> createTaskObserver() {
            return new TasksLoadSubscriber(this);
        }

        final void finishWithSuccess() {
            getMachine().finishSuccessfully();
        }

        /**
         * The busy indicator is hidden, and the flow still enters the task cycle with whatever
         * task list it holds.
         */
        final void onTasksFailed() {
            getMachine().hideLoading();
            transitionTo(getMachine().taskCycleState);
        }

    }

    /**
     * Loads the sub-statuses of the current status id, mapping each pair to a StatusOption through
     * PairMapper. It uses the same two-step scheduling as TaskLoadState and passes itself to a
     * StatusObserver.
     */
    static class SubStatusLoadState extends BaseState<TaskFlow> {

        private Observable<StatusOption> subStatusStream;
        private Subscription2 subscription;

        SubStatusLoadState(TaskFlow machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            subscribeSubStatuses();
        }

        @Override
        public void onExit() {
            // Relies on onEnter having set the subscription.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
            subStatusStream = null;
        }

        private void subscribeSubStatuses() {
            getMachine().showLoading();

            final Observable<StatusOption> selection = getSubStatusStream();
            final Scheduler observeScheduler = getMachine().workerSchedulerOf().getScheduler();
            final Observable<StatusOption> background;
            if (selection instanceof ScalarSynchronousObservable) {
                background = ((ScalarSynchronousObservable) selection).scalarScheduleOn(observeScheduler);
            } else {
                final OperatorObserveOn<StatusOption> observeOn = new OperatorObserveOn<>(observeScheduler, RxRingBuffer.SIZE);
                background = Observable.create(new OnSubscribeLift(selection.onSubscribe, observeOn));
            }

            final Scheduler subscribeScheduler = getMachine().mainSchedulerOf().getScheduler();
            final Observable<StatusOption> foreground = background instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) background).scalarScheduleOn(subscribeScheduler)
                    : Observable.create(new OperatorSubscribeOn(background, subscribeScheduler));

            subscription = Observable.subscribe(createSubStatusObserver(), foreground);
        }

        @Override
        public void onEvent(Event2 event) {
            // No events are handled while loading
        }

        private Observable<StatusOption> getSubStatusStream() {
            // Built lazily and dropped on exit, so each visit queries the repository for the
            // status id that is current at that time.
            if (subStatusStream == null) {

                final Observable<Pair<String, String>> statusStream = getMachine().statusRepository()
                    .loadSubStatuses(getMachine().getStatusId());

                final PairMapper statusMapper = new PairMapper(this);

                this.subStatusStream = Observable.create(new OnSubscribeMap(statusStream, statusMapper));
            }
            return subStatusStream;
        }

        private Subscriber<StatusOption> createSubStatusObserver() {
            return new StatusObserver(this);
        }

        final void selectFirstSubStatus() {
            // Takes the first loaded sub-status as the choice and goes straight to task loading;
            // the sub-status list must hold at least one entry.
            getMachine().setSubStatusId(getMachine().getSubStatuses().get(0).getOptionId());
            transitionTo(getMachine().taskLoadState);
        }

        /**
         * Moves to the sub-status pick state, which lists the loaded sub-statuses.
         */
        final void goBackToStatuses() {
            transitionTo(getMachine().statusPickState);
        }

        /**
         * Loads tasks with whatever sub-status id is already set.
         */
        final void finishWithSubStatus() {
            transitionTo(getMachine().taskLoadState);
        }

    }

    /**
     * Shows the status list and waits for STATUS_SELECTED or BACK_CLICK. Meanwhile, a subscription
     * to the status source's loadStatus stream shows the latest header when that stream completes.
     */
    static class StatusSelectState extends BaseState<TaskFlow> {

        private Subscription2 subscription;

        StatusSelectState(TaskFlow machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            subscribeSelection();
        }

        @Override
        public void onExit() {
            // Tolerates a null subscription.
            if (subscription != null) subscription.unsubscribe();
            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case Events.STATUS_SELECTED:
                    onStatusPicked((String) PayloadEvent.fromEvent(event).getPayload());
                    return;
                case Events.BACK_CLICK:
                    cancelStatusSelection();
                    return;
            }
        }

        private void subscribeSelection() {
            final Observable<TaskHeader2> selection = getMachine().getTaskState().loadStatus();
            final Scheduler observeScheduler = getMachine().workerSchedulerOf().getScheduler();
            final Observable<TaskHeader2> background;
            if (selection instanceof ScalarSynchronousObservable) {
                background = ((ScalarSynchronousObservable) selection).scalarScheduleOn(observeScheduler);
            } else {
                final OperatorObserveOn<TaskHeader2> observeOn = new OperatorObserveOn<>(observeScheduler, RxRingBuffer.SIZE);
                background = Observable.create(new OnSubscribeLift(selection.onSubscribe, observeOn));
            }

            final Scheduler subscribeScheduler = getMachine().mainSchedulerOf().getScheduler();
            // Same two-step scheduling as the loading states.
            final Observable<TaskHeader2> foreground = background instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) background).scalarScheduleOn(subscribeScheduler)
                : Observable.create(new OperatorSubscribeOn(background, subscribeScheduler));

            subscription = Observable.subscribe(new SelectedStatusObserver(this), foreground);
            // The status list is shown right after subscribing, without waiting for the stream.
            getMachine().showStatusList(getMachine().getStatuses());
        }

        private void onStatusPicked(String statusId) {
            // The picked id becomes the status id and is passed to showErrorMessage, then the
            // sub-statuses for it are loaded.
            getMachine().setStatusId(statusId);
            getMachine().showErrorMessage(statusId);
            transitionTo(getMachine().subStatusLoadState);
        }

        private void cancelStatusSelection() {
            // Back clears the status id and the message, then finishes cancelled. No transition is
            // made.
            getMachine().log.info("Status selection cancelled.");
            getMachine().setStatusId(null);
            getMachine().showErrorMessage(null);
            getMachine().finishCancelled();
        }

    }

    /**
     * Lists the loaded sub-statuses and stores a STATUS_SELECTED payload as the sub-status id
     * before loading tasks. Back returns to status selection unless no status list was ever
     * loaded.
     */
    static class StatusPickState extends BaseState<TaskFlow> {

        private Subscription2 subscription;

        StatusPickState(TaskFlow machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            subscribePick();
        }

        private void subscribePick() {
            final Observable<TaskHeader2> selection = getMachine().getTaskState().loadStatus();
            // Unlike the loading states, this subscribes to loadStatus with no scheduler change,
            // so the source's own threading applies.
            subscription = Observable.subscribe(new SingleResultObserver(this), selection);
            getMachine().showSubStatusList(getMachine().getSubStatuses());
        }

        @Override
        public void onExit() {
            // Relies on onEnter having set the subscription.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case Events.STATUS_SELECTED:
                    pickStatus((String) PayloadEvent.fromEvent(event).getPayload());
                    return;
                case Events.BACK_CLICK:
                    cancelPick();
                    return;
            }
        }

        private void pickStatus(String statusId) {
            getMachine().setSubStatusId(statusId);
            getMachine().showSelectedStatus(statusId);
            transitionTo(getMachine().taskLoadState);
        }

        private void cancelPick() {
            getMachine().setSubStatusId(null);
            getMachine().showSelectedStatus(null);

            // Cancelled outright only when the status was preselected and no status list is held.
            // Example: a flow started with a status id but no sub-status never loaded statuses, so
            // back finishes it. Otherwise the flow goes to status selection.
            if (getMachine().isStatusPreselected() && getMachine().getStatuses().isEmpty()) {
                getMachine().finishCancelled();
            } else {
                transitionTo(getMachine().statusSelectState);
            }
        }

    }

    /**
     * Entry state when no status is preselected. It loads every status, maps each pair to a
     * StatusOption through PhotoPairMapper, and passes itself to an EmptyStatusObserver.
     */
    static class StatusLoadState extends BaseState<TaskFlow> {

        private Observable<StatusOption> statusStream;
        private Subscription2 subscription;

        StatusLoadState(TaskFlow machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            subscribeStatuses();
        }

        @Override
        public void onExit() {
            // Relies on onEnter having set the subscription.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
            statusStream = null;
        }

        @Override
        public void onEvent(Event2 event) {
            // No events are handled while loading
        }

        private void subscribeStatuses() {
            getMachine().showLoading();

            final Observable<StatusOption> statuses = loadStatuses();
            final Scheduler observeScheduler = getMachine().workerSchedulerOf().getScheduler();
            final Observable<StatusOption> background;
            if (statuses instanceof ScalarSynchronousObservable) {
                background = ((ScalarSynchronousObservable) statuses).scalarScheduleOn(observeScheduler);
            } else {
                final OperatorObserveOn<StatusOption> observeOn = new OperatorObserveOn<>(observeScheduler, RxRingBuffer.SIZE);
                background = Observable.create(new OnSubscribeLift(statuses.onSubscribe, observeOn));
            }

            final Scheduler subscribeScheduler = getMachine().mainSchedulerOf().getScheduler();
            // Same two-step scheduling as TaskLoadState: observe on the worker side, subscribe on
            // the main side.
            final Observable<StatusOption> foreground = background instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) background).scalarScheduleOn(subscribeScheduler)
                    : Observable.create(new OperatorSubscribeOn(background, subscribeScheduler));

            subscription = Observable.subscribe(createStatusObserver(), foreground);
        }

        private Observable<StatusOption> loadStatuses() {
            if (statusStream == null) {

                final Observable<Pair<String, String>> nameStream =
                    getMachine().statusRepository().loadStatuses();

                final PhotoPairMapper statusMapper = new PhotoPairMapper(this);

                // Built lazily and dropped on exit, so each visit asks the repository again.
                statusStream = Observable.create(new OnSubscribeMap(nameStream, statusMapper));
            }
            return statusStream;
        }

        private Subscriber<StatusOption> createStatusObserver() {
            return new EmptyStatusObserver(this);
        }

        final void showStatusSelection() {
            transitionTo(getMachine().statusSelectState);
        }

        /**
         * Only tells the view that the flow was cancelled; no transition is made.
         */
        final void finishCancelled() {
            getMachine().finishCancelled();
        }

    }

}
