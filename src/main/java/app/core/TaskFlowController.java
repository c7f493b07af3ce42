/*
 * Runs a step-by-step remark flow as a state machine. Depending on the ids given to start, it
 * loads kinds for the user to pick, then loads positions for the user to pick, then loads the
 * matching task entries and pages through them. Each loading state builds an observable from a
 * source and observes it on the io provider's scheduler. It subscribes on the main provider's
 * scheduler and hands results to a subscriber that stores them here and calls back into the state.
 * UI input arrives as named events through processEvent and goes to the current state. All screen
 * output goes through the navigator.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Scheduler;

public class TaskFlowController extends StateSequence {
    private final LoadTasksState loadTasksState;
    private final LoadKindsState loadKindsState;
    private final LoadPositionsState loadPositionsState;
    private final KindSelectionState kindSelectionState;
    private final Handler handler;
    private final PositionState positionState;
    private final TaskListState taskListState;
    private final DamageOptionsSource kindSource;
    private final SubscribeSchedulerProvider mainScheduler;
    private final ObserveSchedulerProvider ioScheduler;
    private final RemarkLoader taskRepository;
    private final RemarkScreenState navigator;
    /**
     * Ids passed to start. They stay as given for the whole run and decide where back navigation
     * may lead. The selected fields below change as the user picks.
     */
    private Integer positionId;
    private Integer selectedKind;
    private Integer selectedPosition;
    private Integer kindId;
    /**
     * Header source in use. Start resets it to the constructor's source and termination nulls it,
     * so it is only usable between start and termination.
     */
    private RemarkSource headerSource;
    private final RemarkSource initialHeaderSource;

    /**
     * These lists are filled by the load subscribers. Each setter replaces the list with a copy,
     * so a list obtained from a getter before a reload keeps the older contents.
     */
    private List<RemarkEntry> tasks = new ArrayList<>();
    private List<Pair<Integer, String>> kinds = new ArrayList<>();

    private List<Pair<Integer, String>> positions = new ArrayList<>();

    TaskFlowController(RemarkScreenState navigator, RemarkSource headerSource, SubscribeSchedulerProvider mainScheduler,
                       ObserveSchedulerProvider ioScheduler, RemarkLoader taskRepository, DamageOptionsSource kindSource) {
        super(TaskFlowController.class.getName());

        this.navigator = navigator;
        this.taskRepository = taskRepository;
        this.headerSource = headerSource;
        this.initialHeaderSource = headerSource;
        this.mainScheduler = mainScheduler;
        this.ioScheduler = ioScheduler;
        this.kindSource = kindSource;

        // The states are created once and reused on every run. They hold fields such as cached
        // observables and the task index, which their onExit methods reset.
        kindSelectionState = new KindSelectionState(this);
        positionState = new PositionState(this);
        loadTasksState = new LoadTasksState(this);
        loadKindsState = new LoadKindsState(this);
        loadPositionsState = new LoadPositionsState(this);
        taskListState = new TaskListState(this);

        // A Handler made with the no-argument constructor binds to the looper of the constructing
        // thread. Runnables posted on back and action clicks therefore run later on that thread,
        // after the current event has been handled.
        handler = new Handler();
    }


    /**
     * Starts from the first step the given ids leave open. start(null, 7) loads kinds and ignores
     * the position. start(4, null) preselects kind 4 and loads positions. start(4, 7) preselects
     * both and loads tasks directly.
     */
    public void start(Integer kindId, Integer positionId) {
        this.kindId = kindId;
        this.positionId = positionId;
        this.headerSource = initialHeaderSource;

        if (this.kindId == null) {
            startWithState(loadKindsState);
        } else if (this.positionId == null) {
            this.selectedKind = this.kindId;

            startWithState(loadPositionsState);
        } else {
            selectedKind = kindId;
            selectedPosition = positionId;
            startWithState(loadTasksState);
        }
    }

    /**
     * Terminates only a running machine, so calling stop twice, or before start, does nothing.
     */
    public void stop() {
        if (isRunning()) {
            terminate();
        }
    }

    /**
     * Writes the current state's name, a copy of the tasks and the selected kind. The selected
     * position is written only when it is set. It is reached from the task list state's persist
     * hook, which then adds its own task index.
     */
    private void saveState(BundleStore state) {
        state.putString("persisted_state", currentState().getStateName());
        state.putParcelableList("tasks", new ArrayList<RemarkEntry>(tasks));
        state.putInt("SELECTED_KIND", selectedKind);
        if (selectedPosition != null) {
            state.putInt("SELECTED_POSITION", selectedPosition);
        }
    }

    /**
     * Clears the selections, lists and header source before the base class finishes termination.
     * tasks becomes null and is only rebuilt when a later task load calls setTasks.
     */
    @Override
    protected void onTermination() {
        selectedKind = null;
        selectedPosition = null;

        if (tasks != null) {
            tasks.clear();
        }
        tasks = null;

        headerSource = null;

        kinds.clear();
        positions.clear();

        super.onTermination();
    }

    public RemarkSource getHeaderSource() {
        return headerSource;
    }

    private RemarkScreenState getNavigator() {
        return navigator;
    }

    private RemarkLoader getTaskRepository() {
        return taskRepository;
    }

    private DamageOptionsSource getKindSource() {
        return kindSource;
    }

    Integer getSelectedKind() {
        return selectedKind;
    }

    void setSelectedKind(Integer selectedKind) {
        this.selectedKind = selectedKind;
    }

    Integer getSelectedPosition() {
        return selectedPosition;
    }

    void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    Integer getKindId() {
        return kindId;
    }

    Integer getPositionId() {
        return positionId;
    }

    List<Pair<Integer, String>> getKinds() {
        return kinds;
    }

    /**
     * Copies the list so that the subscriber's working list is not shared with the controller.
     */
    void setKinds(List<Pair<Integer, String>> kinds) {
        this.kinds = new ArrayList<>(kinds);
    }

    List<Pair<Integer, String>> getPositions() {
        return positions;
    }

    void setPositions(List<Pair<Integer, String>> positions) {
        this.positions = new ArrayList<>(positions);
    }

     List<RemarkEntry> getTasks() {
        return tasks;
    }

     void setTasks(List<RemarkEntry> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    private Handler getHandler() {
        return handler;
    }

    private ObserveSchedulerProvider getIoScheduler() {
        return ioScheduler;
    }

    private SubscribeSchedulerProvider getMainScheduler() {
        return mainScheduler;
    }

    /**
     * Normal end of the flow. It is reached when paging past the last task or when a task load
     * returns no entries, and it closes the navigator.
     */
    private void onTasksFinished() {
        getNavigator().close();
    }

    /**
     * Shared exit for load errors, for an empty kinds list and for backing out of the first step.
     * It delegates to the navigator's getActionState.
     */
    final void onTasksCancelled() {
        getNavigator().getActionState();
    }

    /**
     * Event names sent here must match the case labels in the states' onEvent switches; the
     * current state ignores any name it has no case for.
     */
    public void nextTask() {
        processEvent("NEXT_TASK");
    }

    public void previousTask() {
        processEvent("PREVIOUS_TASK");
    }


    public void onPageAction(StatusChange change) {
        if (navigator != null) {
            navigator.setEnabled(change.isEnabled());
        }
    }

    public void onActionButtonClick() {
        processEvent("ACTION_BUTTON_CLICK");
    }

    public void onBackClick() {
        processEvent("BACK_CLICK");
    }

    /**
     * The payload is the id of the picked kind or the picked position. Which one depends on the
     * current state, since both picker states handle ITEM_SELECTED.
     */
    public void onItemSelected(Integer itemData) {
        processEvent(new PayloadEvent("ITEM_SELECTED", itemData));
    }

    public void onTaskReady(TaskReady taskReady) {
        processEvent(new PayloadEvent("TASK_READY", taskReady));
    }

    /**
     * Sets the navigator's loading flag before showing the entry. hideDetails clears it again once
     * the task reports ready. The value logged is getMinLength.
     */
    private void showTask(RemarkEntry task) {
        log.info("Show task {}.", task.getMinLength());

        getNavigator().setLoading(true);
        getNavigator().showEntry(task);
    }

    private void showKinds(List<Pair<Integer, String>> kinds) {
        log.info("Show Kind.");

        getNavigator().setLoading(true);
        getNavigator().showKinds(kinds);
    }

    private void showPositions(List<Pair<Integer, String>> positions) {
        log.info("Show position.");

        getNavigator().setLoading(true);
        getNavigator().showPositions(positions);
    }

    /**
     * Resolves a string resource id through the navigator's context. Both title mappers use it to
     * turn resource ids into titles.
     */
    String getResourceString(Integer resId) {
        return getNavigator().getContext().getResources().getString(resId);
    }

    /**
     * showLoading and hideLoading toggle the progress indicator, which is separate from the
     * loading flag that the show methods set.
     */
    private void showLoading() {
        getNavigator().setProgressVisible(true);
    }

    final void hideLoading() {
        getNavigator().setProgressVisible(false);
    }

    private void hideDetails() {
        getNavigator().setLoading(false);
    }

    private CommandBarItem getTaskResult() {
        return getNavigator().getNavigator();
    }

    private void showResult(CommandBarItem viewData) {
        getNavigator().showError(viewData);
    }

    private ScanCallbacks getKindInfo() {
        return getNavigator().getRouter();
    }

    void showHeader(TaskHeader viewData) {
        getNavigator().showRemark(viewData);
    }

    private void showSelectedKind(Integer nameId) {
        getNavigator().setTitleRes(nameId);
    }

    private void showSelectedPosition(Integer nameId) {
        getNavigator().setPosition(nameId);
    }


    static class LoadTasksState extends BaseState<TaskFlowController> {
        /**
         * Cached for one visit of the state. onExit clears it, so a later visit queries the
         * repository again with the kind and position selected at that time.
         */
        Observable<RemarkEntry> tasksObservable;
        Subscription2 subscription;

        protected LoadTasksState(TaskFlowController controller) {
            super(controller);
        }

        @Override
        public void onEnter() {
            subscribe();
        }

        /**
         * Shows progress and then wraps the source. A non-scalar source gets an observe-on
         * operator with an RxRingBuffer.SIZE buffer on the io provider's scheduler. The result is
         * then subscribed on the main provider's scheduler. The subscription is kept so that
         * onExit can cancel a load that is still running.
         */
        private void subscribe() {
            getMachine().showLoading();

            Observable<RemarkEntry> sourceObservable = getTasksObservable();
            Scheduler ioScheduler = getMachine().getIoScheduler().getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable<RemarkEntry> observableOnIo;
            // scalar sources switch schedulers directly, others get an observe-on operator
            if (sourceObservable instanceof ScalarSynchronousObservable) {
                observableOnIo = ((ScalarSynchronousObservable) sourceObservable).scalarScheduleOn(ioScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(ioScheduler, bufferSize);
                observableOnIo = Observable.create(new OnSubscribeLift(sourceObservable.onSubscribe, operator));
            }

            Scheduler mainScheduler = getMachine().getMainScheduler().getScheduler();
            Observable<RemarkEntry> scheduledObservable = observableOnIo instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) observableOnIo).scalarScheduleOn(mainScheduler)
                    : Observable.create(new OperatorSubscribeOn(observableOnIo, mainScheduler));

            Subscriber<RemarkEntry> subscriber = createObserver();
            subscription = Observable.subscribe(subscriber, scheduledObservable);
        }

        @Override
        public void onExit() {
            // subscription is only assigned in subscribe, so onExit depends on onEnter having run.
            // Unsubscribing stops delivery to the subscriber, so leaving mid-load does not call
            // back into this state.
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
            tasksObservable = null;
        }

        /**
         * Loading states ignore all UI events; they leave only through their subscriber's
         * callbacks.
         */
        @Override
        public void onEvent(Event2 event) {
        }

        /**
         * The first call asks the repository for the selected kind and position and wraps the
         * result with CachedObservable.from(..., 16). Later calls in the same visit reuse that
         * wrapper.
         */
        private Observable<RemarkEntry> getTasksObservable() {
            if (tasksObservable == null) {
                Observable<RemarkEntry> taskObs = getMachine().getTaskRepository().loadRemark(
                        getMachine().getSelectedKind(), getMachine().getSelectedPosition());
                tasksObservable = CachedObservable.from(taskObs, 16);
            }

            return tasksObservable;
        }

        private Subscriber<RemarkEntry> createObserver() {
            return new TaskLoadSubscriber(this);
        }

        /**
         * A load with zero tasks ends the flow as finished rather than cancelled.
         */
        final void onTasksEmpty() {
            getMachine().onTasksFinished();
        }

        /**
         * Progress is hidden before the list state is entered, so the first task appears without
         * it.
         */
        final void onTasksLoaded() {
            getMachine().hideLoading();
            transitionTo(getMachine().taskListState);
        }
    }



    static class LoadPositionsState extends BaseState<TaskFlowController> {
        private Observable<Pair<Integer, Integer>> positionsObservable;
        private Subscription2 subscription;

        protected LoadPositionsState(TaskFlowController controller) {
            super(controller);
        }

        @Override
        public void onEnter() {
            subscribe();
        }

        /**
         * Same pipeline as the task load, with one extra map step. It turns each position's
         * resource id into its title before the scheduler wrapping.
         */
        private void subscribe() {
            getMachine().showLoading();

            Observable<Pair<Integer, Integer>> sourceObservable = getPositionsObservable();
            PositionTitleMapper mapper = new PositionTitleMapper(this);
            Observable<Pair<Integer, String>> positions = Observable.create(new OnSubscribeMap(sourceObservable, mapper));
            Scheduler ioScheduler = getMachine().getIoScheduler().getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable<Pair<Integer, String>> observableOnIo;
            // scalar sources switch schedulers directly, others get an observe-on operator
            if (positions instanceof ScalarSynchronousObservable) {
                observableOnIo = ((ScalarSynchronousObservable) positions).scalarScheduleOn(ioScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(ioScheduler, bufferSize);
                observableOnIo = Observable.create(new OnSubscribeLift(positions.onSubscribe, operator));
            }

            Scheduler mainScheduler = getMachine().getMainScheduler().getScheduler();
            Observable<Pair<Integer, String>> scheduledObservable = observableOnIo instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) observableOnIo).scalarScheduleOn(mainScheduler)
                    : Observable.create(new OperatorSubscribeOn(observableOnIo, mainScheduler));

            Subscriber<Pair<Integer, String>> subscriber = createObserver();
            subscription = Observable.subscribe(subscriber, scheduledObservable);
        }

        @Override
        public void onExit() {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
            positionsObservable = null;
        }

        @Override
        public void onEvent(Event2 event) {
        }

        /**
         * loadPositions takes no arguments, so the selected kind does not change which positions
         * come back. The result is cached until onExit.
         */
        private Observable<Pair<Integer, Integer>> getPositionsObservable() {
            if (positionsObservable == null) {
                positionsObservable = getMachine().getKindSource().loadPositions();
            }

            return positionsObservable;
        }

        private Subscriber<Pair<Integer, String>> createObserver() {
            return new PositionLoadSubscriber(this);
        }

        final void onPositionsLoaded() {
            transitionTo(getMachine().positionState);
        }

        /**
         * The state goes on to load tasks with selectedPosition as it stands, which is still null
         * after start(4, null) on a fresh run.
         */
        final void onPositionsEmpty() {
            transitionTo(getMachine().loadTasksState);
        }
    }


    static class LoadKindsState extends BaseState<TaskFlowController> {
        private Observable<Pair<Integer, Integer>> kindsObservable;
        private Subscription2 subscription;

        protected LoadKindsState(TaskFlowController controller) {
            super(controller);
        }

        @Override
        public void onEnter() {
            subscribe();
        }

        /**
         * Same pipeline as the positions load, with each kind's resource id mapped to its title.
         */
        private void subscribe() {
            getMachine().showLoading();

            Observable<Pair<Integer, Integer>> sourceObservable = getKindsObservable();
            KindTitleMapper mapper = new KindTitleMapper(this);
            Observable<Pair<Integer, String>> kinds = Observable.create(new OnSubscribeMap(sourceObservable, mapper));
            Scheduler ioScheduler = getMachine().getIoScheduler().getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable<Pair<Integer, String>> observableOnIo;
            // scalar sources switch schedulers directly, others get an observe-on operator
            if (kinds instanceof ScalarSynchronousObservable) {
                observableOnIo = ((ScalarSynchronousObservable) kinds).scalarScheduleOn(ioScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(ioScheduler, bufferSize);
                observableOnIo = Observable.create(new OnSubscribeLift(kinds.onSubscribe, operator));
            }

            Scheduler mainScheduler = getMachine().getMainScheduler().getScheduler();
            Observable<Pair<Integer, String>> scheduledObservable = observableOnIo instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) observableOnIo).scalarScheduleOn(mainScheduler)
                    : Observable.create(new OperatorSubscribeOn(observableOnIo, mainScheduler));

            Subscriber<Pair<Integer, String>> subscriber = createObserver();
            subscription = Observable.subscribe(subscriber, scheduledObservable);
        }

        @Override
        public void onExit() {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
            kindsObservable = null;
        }

        @Override
        public void onEvent(Event2 event) {
        }

        private Observable<Pair<Integer, Integer>> getKindsObservable() {
            if (kindsObservable == null) {
                kindsObservable = getMachine().getKindSource().loadKinds();
            }

            return kindsObservable;
        }

        private Subscriber<Pair<Integer, String>> createObserver() {
            return new KindLoadSubscriber2(this);
        }

        /**
         * With no kinds there is nothing to pick, so the flow is cancelled.
         */
        final void onKindsEmpty() {
            getMachine().onTasksCancelled();
        }

        final void onKindsLoaded() {
            transitionTo(getMachine().kindSelectionState);
        }
    }


    static class KindSelectionState extends BaseState<TaskFlowController> {
        private Subscription2 subscription;

        protected KindSelectionState(TaskFlowController controller) {
            super(controller);
        }

        @Override
        public void onEnter() {
            subscribe();
        }

        @Override
        public void onExit() {
            if (subscription != null) {
                subscription.unsubscribe();
            }

            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {
            // The ITEM_SELECTED payload is cast to Integer. BACK_CLICK cancels the whole flow,
            // because kind selection is the first step. All other events are ignored.
            switch (event.getName2()) {
                case "ITEM_SELECTED":
                    PayloadEvent pe = PayloadEvent.fromEvent(event);
                    Integer kindId = (Integer) pe.getPayload();
                    onKindSelected(kindId);
                    break;

                case "BACK_CLICK":
                    onKindCancelled();
                    break;
            }
        }

        /**
         * Subscribes a DamageResultSubscriber to the header source with the same scheduler
         * wrapping as the loaders, then shows the kinds already stored in the controller.
         */
        private void subscribe() {
            Observable<TaskHeader> sourceObservable = getMachine().getHeaderSource().observeRemarks();
            Scheduler ioScheduler = getMachine().getIoScheduler().getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable<TaskHeader> observableOnIo;
            // scalar sources switch schedulers directly, others get an observe-on operator
            if (sourceObservable instanceof ScalarSynchronousObservable) {
                observableOnIo = ((ScalarSynchronousObservable) sourceObservable).scalarScheduleOn(ioScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(ioScheduler, bufferSize);
                observableOnIo = Observable.create(new OnSubscribeLift(sourceObservable.onSubscribe, operator));
            }

            Scheduler mainScheduler = getMachine().getMainScheduler().getScheduler();
            Observable<TaskHeader> scheduledObservable = observableOnIo instanceof ScalarSynchronousObservable
                    ? ((ScalarSynchronousObservable) observableOnIo).scalarScheduleOn(mainScheduler)
                    : Observable.create(new OperatorSubscribeOn(observableOnIo, mainScheduler));

            subscription = Observable.subscribe(new DamageResultSubscriber(this), scheduledObservable);

            getMachine().showKinds(getMachine().getKinds());
        }

        /**
         * Stores and displays the pick, then moves on to load positions. The kind id is passed
         * unchanged to the navigator's setTitleRes.
         */
        private void onKindSelected(Integer kind) {
            getMachine().setSelectedKind(kind);
            getMachine().showSelectedKind(kind);

            transitionTo(getMachine().loadPositionsState);
        }

        private void onKindCancelled() {
            getMachine().log.info("Kind selection cancelled.");

            getMachine().onTasksCancelled();
        }
    }



    static class PositionState extends BaseState<TaskFlowController> {
        private Subscription2 subscription;

        protected PositionState(TaskFlowController controller) {
            super(controller);
        }

        @Override
        public void onEnter() {
            subscribe();
        }

        /**
         * Subscribes a DamageOptionSubscriber to the header source directly, without the scheduler
         * switching that kind selection uses, then shows the stored positions.
         */
        private void subscribe() {
            Observable<TaskHeader> sourceObservable = getMachine().getHeaderSource().observeRemarks();

            subscription = Observable.subscribe(new DamageOptionSubscriber(this), sourceObservable);

            getMachine().showPositions(getMachine().getPositions());
        }

        @Override
        public void onExit() {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "ITEM_SELECTED":
                    PayloadEvent pe = PayloadEvent.fromEvent(event);
                    Integer positionId = (Integer) pe.getPayload();
                    onPositionSelected(positionId);
                    break;

                case "BACK_CLICK":
                    goBack();
                    break;
            }
        }

        /**
         * Stores and displays the picked position, then loads the tasks for the selected kind and
         * this position.
         */
        private void onPositionSelected(Integer position) {
            getMachine().setSelectedPosition(position);
            getMachine().showSelectedPosition(position);

            transitionTo(getMachine().loadTasksState);
        }

        /**
         * Back returns to kind selection unless the kind came from start and no kinds were ever
         * loaded. For example, start(4, null) leaves the kinds list empty, so back cancels instead
         * of showing an empty picker.
         */
        private void goBack() {
            if (getMachine().getKindId() != null && getMachine().getKinds().isEmpty()) {
                getMachine().onTasksCancelled();
            } else {
                transitionTo(getMachine().kindSelectionState);
            }
        }
    }


    static class TaskListState extends PersistState {
        /**
         * Evaluates to "BUNDLE_TASKLISTSTATE". It is the key of the nested bundle that holds the
         * task index.
         */
        static final String STATE_KEY = "BUNDLE_" + TaskListState.class.getSimpleName().toUpperCase();
        private static final String INDEX_KEY = "INDEX_CURRENT_TASK";

        /**
         * Index into the controller's task list. It starts at 0, moves with next and previous, and
         * returns to 0 on exit, so each visit begins at the first task.
         */
        private final AtomicInteger taskIndex = new AtomicInteger(0);

        /**
         * In the code here it is only read in onEnter and cleared in onExit. While it is false,
         * entering the state shows the current task.
         */
        private boolean started;

        @Override
        protected void onPersist(PersistPayload state) {
            BundleStore bundle = (BundleStore) state;
            saveState(bundle);
        }

        protected TaskListState(TaskFlowController controller) {
            super(controller);
        }

        /**
         * The controller's data goes in first. A nested Bundle under STATE_KEY then holds the
         * index under INDEX_KEY.
         */
        protected void saveState(BundleStore bundle) {
            ((TaskFlowController) getMachine()).saveState(bundle);

            Bundle bs = new Bundle();
            bs.putInt(INDEX_KEY, taskIndex.get());
            bundle.putBundle(STATE_KEY, bs);
        }

        @Override
        public void onEnter() {
            if (!started) {
                showCurrentTask();
            }
        }

        @Override
        public void onExit() {
            started = false;
            taskIndex.set(0);
        }

        @Override
        public void onEvent(Event2 event) {
            switch (event.getName2()) {
                case "NEXT_TASK":
                    nextTask();
                    break;

                case "PREVIOUS_TASK":
                    previousTask();
                    break;

                case "ACTION_BUTTON_CLICK":
                    onActionClick();
                    break;

                case "BACK_CLICK":
                    onBackClick();
                    break;

                case "TASK_READY":
                    onTaskReadyEvent(event);
                    break;
            }
        }

        final ScanCallbacks getKindInfoView() {
            return ((TaskFlowController) getMachine()).getKindInfo();
        }

        /**
         * Stepping back from index 0 gives -1 and leaves the list; any other step back shows the
         * earlier task.
         */
        private void previousTask() {
            taskIndex.decrementAndGet();

            if (taskIndex.get() < 0) {
                ((TaskFlowController) getMachine()).log.info("Tasks cancelled.");

                // The target depends on the start ids. If a kind was given without a position, the
                // flow goes back to positionState. If no kind was given, it goes to positionState
                // when positions were loaded, and to kind selection when the positions list is
                // empty. If both ids were given, there is no earlier step, so the flow is
                // cancelled.
                if (((TaskFlowController) getMachine()).getPositionId() == null
                        || ((TaskFlowController) getMachine()).getKindId() == null) {
                    if (((TaskFlowController) getMachine()).getKindId() != null) {
                        transitionTo(((TaskFlowController) getMachine()).positionState);
                    } else {
                        if (((TaskFlowController) getMachine()).getPositions().isEmpty()) {
                            transitionTo(((TaskFlowController) getMachine()).kindSelectionState);
                        } else {
                            transitionTo(((TaskFlowController) getMachine()).positionState);
                        }
                    }
                } else {
                    ((TaskFlowController) getMachine()).onTasksCancelled();
                }
            } else {
                showCurrentTask();
            }
        }

        /**
         * Posting defers the dismiss until the current event has been processed.
         */
        private void onBackClick() {
            ((TaskFlowController) getMachine()).getHandler().post(new BackRunnable(this));
        }

        private void onActionClick() {
            ((TaskFlowController) getMachine()).getHandler().post(new ActionRunnable(this));
        }

        /**
         * Chooses the action code: 0 when the job is a reset, 1 when the current task is the last
         * one, 2 otherwise. For example, with 3 tasks, index 2 gives 1 and index 1 gives 2. It
         * then copies the label and subtitle, shows the item and clears the loading flag that
         * showTask set.
         */
        private void onTaskReadyEvent(Event2 event) {
            PayloadEvent pe = PayloadEvent.fromEvent(event);
            TaskReady job = (TaskReady) pe.getPayload();

            CommandBarItem viewData = ((TaskFlowController) getMachine()).getTaskResult();

            if (job.isReset()) {
                viewData.setAction(0);
            } else if (taskIndex.get() == ((TaskFlowController) getMachine()).getTasks().size() - 1) {
                viewData.setAction(1);
            } else {
                viewData.setAction(2);
            }

            viewData.setLabel(job.getLabel());
            viewData.setSubtitle(job.getSubtitle());

            ((TaskFlowController) getMachine()).showResult(viewData);
            ((TaskFlowController) getMachine()).hideDetails();
        }

        /**
         * For example, with 3 tasks at index 2, next gives 3, which is greater than 2, so the flow
         * finishes. The index stays at 3 until onExit resets it.
         */
        private void nextTask() {
            taskIndex.incrementAndGet();

            if (taskIndex.get() > ((TaskFlowController) getMachine()).getTasks().size() - 1) {
                ((TaskFlowController) getMachine()).log.info("Tasks finished successful.");
                ((TaskFlowController) getMachine()).onTasksFinished();
            } else {
                showCurrentTask();
            }
        }

        /**
         * Reads the task at taskIndex. The callers check the index range first, and onEnter relies
         * on a non-empty list, which LoadTasksState ensures by entering this state only after a
         * non-empty load.
         */
        private void showCurrentTask() {
            ((TaskFlowController) getMachine()).showTask(
                    ((TaskFlowController) getMachine()).getTasks().get(taskIndex.get()));
        }
    }
}
