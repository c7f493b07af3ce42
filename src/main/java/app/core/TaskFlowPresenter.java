/*
 * Drives a screen through a state machine: choose a kind, then a position, load the tasks for that
 * selection and step through them one at a time. setInitialSelection picks the entry state from
 * which values are preset, and UI callbacks are turned into named events that the states handle in
 * onEvent. The nested states share the presenter's selection and list fields. Each load state
 * subscribes on entry and unsubscribes on exit, so a transition cancels a pending load. The flow
 * ends through the view's onNextClicked when finished or onSkipClicked on failure or cancel.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import rx.Scheduler;

public class TaskFlowPresenter extends PersistSequence<BundleStore>
{
    /**
     * Every display call goes through this view; only onTaskUpdate checks it for null.
     */
    private final DamageAssignmentView view;
    private final TaskSource taskSource;
    /**
     * Its scheduler, read through getObserveScheduler, is the one the load states pass to
     * subscribeOn.
     */
    private final SubscribeSchedulerProvider observeScheduler;
    /**
     * Its scheduler, read through getSubscribeScheduler, is the one the load states pass to
     * observeOn.
     */
    private final ObserveSchedulerProvider subscribeScheduler;
    /**
     * The states are created once in the constructor and reused on every transition, so any state
     * field keeps its value between visits unless that state's onExit clears it.
     */
    private final KindSelectState kindSelectState;
    private final PositionSelectState positionSelectState;
    private final LoadTasksState loadTasksState;
    private final LoadPositionsState loadPositionsState;
    private final LoadKindsState loadKindsState;
    private final DamageOptionSource2 positionSource;
    private final TaskIterationState taskIterationState;
    /**
     * Created with the no-argument Handler constructor, so it posts to the Looper of the thread
     * that builds the presenter, and that thread must have a Looper.
     */
    private final Handler handler;

    /**
     * Not final because onTermination drops it.
     */
    private DamageInfoSource kindSource;
    /**
     * Current choices; the select states store the ITEM_SELECTED payload here as is, so these hold
     * list indexes.
     */
    private Integer selectedKind;
    private Integer selectedPosition;
    /**
     * Values given to setInitialSelection; back navigation reads them to decide where to return or
     * whether to abort.
     */
    private Integer initialKind;
    private Integer initialPosition;

    /**
     * Shared with the states; the setters replace these with copies while the getters hand out the
     * live lists.
     */
    private List<Task2> tasks;
    private List<Pair<Integer, String>> kinds;
    private List<Pair<Integer, String>> positions;

    TaskFlowPresenter(
        DamageAssignmentView view,
        DamageInfoSource kindSource,
        SubscribeSchedulerProvider observeScheduler,
        ObserveSchedulerProvider subscribeScheduler,
        TaskSource taskSource,
        DamageOptionSource2 positionSource)
    {
        super(TaskFlowPresenter.class.getName());
        // Lists start empty so the states can call isEmpty and size before anything has loaded.
        this.tasks = new ArrayList<>();
        this.kinds = new ArrayList<>();
        this.positions = new ArrayList<>();

        this.view = view;
        this.taskSource = taskSource;
        this.kindSource = kindSource;
        this.observeScheduler = observeScheduler;
        this.subscribeScheduler = subscribeScheduler;
        this.positionSource = positionSource;

        this.kindSelectState = new KindSelectState(this);
        this.positionSelectState = new PositionSelectState(this);
        this.loadTasksState = new LoadTasksState(this);
        this.loadPositionsState = new LoadPositionsState(this);
        this.loadKindsState = new LoadKindsState(this);
        this.taskIterationState = new TaskIterationState(this);
        this.handler = new Handler();
    }


    /**
     * Chooses the entry state from which values are preset: (null, 5) starts at loadPositionsState
     * and never stores the 5; (2, null) stores kind 2 and starts at loadKindsState; (2, 5) stores
     * both and goes straight to loadTasksState.
     */
    public void setInitialSelection(final Integer kind, final Integer position)
    {
        initialKind = kind;
        initialPosition = position;

        final boolean kindSelected = initialKind != null;
        final boolean positionSelected = initialPosition != null;

        if (!kindSelected)
        {
            // load positions
            startWithState(loadPositionsState);

        }
        else if (!positionSelected)
        {
            // load positions for kind
            selectedKind = kind;

            startWithState(loadKindsState);
        }
        else
        {
            // load directly tasks, skip option selection
            selectedKind = kind;
            selectedPosition = position;

            startWithState(loadTasksState);
        }
    }

    /**
     * Terminates only while running, so a second call does nothing.
     */
    public void stop()
    {
        if (isRunning())
        {
            terminate();
        }
    }

    /**
     * Called from TaskIterationState.persistState. putInt unboxes both selections, so they must be
     * set whenever state is persisted.
     */
    private void saveState(final BundleStore bundle)
    {
        bundle.put("persisted_state", currentState().getStateName());

        // remark: serialize object state here
        bundle.put("tasks", new ArrayList<>(tasks));
        bundle.putInt("SELECTED_KIND", selectedKind);
        bundle.putInt("SELECTED_POSITION", selectedPosition);
    }

    /**
     * Releases the loaded data and selections before the base class finishes termination.
     */
    @Override
    protected void onTermination()
    {
        // cleanup resource usages

        selectedKind = null;
        selectedPosition = null;

        tasks.clear();
        // After this getTasks returns null until setTasks assigns a new list.
        tasks = null;

        kindSource = null;

        kinds.clear();
        positions.clear();

        // Called last, so the base class runs after the presenter's fields are already cleared.
        super.onTermination();
    }

    public DamageInfoSource getKindSource()
    {
        return kindSource;
    }

    private DamageAssignmentView getView()
    {
        return view;
    }

    private TaskSource getTaskSource()
    {
        return taskSource;
    }

    private DamageOptionSource2 getPositionSource()
    {
        return positionSource;
    }

    Integer getSelectedKind()
    {
        return selectedKind;
    }

    void setSelectedKind(final Integer selectedKind)
    {
        this.selectedKind = selectedKind;
    }

    Integer getSelectedPosition()
    {
        return selectedPosition;
    }

    void setSelectedPosition(final Integer selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }

    Integer getInitialKind()
    {
        return initialKind;
    }

    Integer getInitialPosition()
    {
        return initialPosition;
    }

    List<Pair<Integer, String>> getKinds()
    {
        return kinds;
    }

    /**
     * Copies the argument; later changes to the caller's list do not reach the presenter.
     */
    void setKinds(final List<Pair<Integer, String>> damageInfo)
    {
        this.kinds = new ArrayList<>(damageInfo);
    }

    List<Pair<Integer, String>> getPositions()
    {
        return positions;
    }

    void setPositions(final List<Pair<Integer, String>> positions)
    {
        this.positions = new ArrayList<>(positions);
    }

    List<Task2> getTasks()
    {
        return tasks;
    }

    void setTasks(final List<Task2> tasks)
    {
        this.tasks = new ArrayList<>(tasks);
    }

    private Handler getHandler()
    {
        return handler;
    }

    private ObserveSchedulerProvider getSubscribeScheduler()
    {
        return subscribeScheduler;
    }

    private SubscribeSchedulerProvider getObserveScheduler()
    {
        return observeScheduler;
    }

    /**
     * Completion is reported to the view as onNextClicked.
     */
    private void showCompleted()
    {
        getView().onNextClicked();
    }

    /**
     * Failure and every cancel path are reported to the view as onSkipClicked.
     */
    final void showFailure()
    {
        getView().onSkipClicked();
    }

    public void nextTask()
    {
        processEvent("NEXT_TASK");
    }

    public void previousTask()
    {
        processEvent("PREVIOUS_TASK");
    }

    /**
     * Updates the shown options directly, outside the state machine, and does nothing when there
     * is no view.
     */
    public void onTaskUpdate(final StatusChange statusChange)
    {
        if (view != null)
        {
            view.showOptions(statusChange.getOptions());
        }
    }

    public void onActionClick()
    {
        processEvent("ACTION_BUTTON_CLICK");
    }

    public void onBackClick()
    {
        processEvent("BACK_CLICK");
    }

    /**
     * The selected index travels as the event payload; only the two select states read it.
     */
    public void onItemSelected(final Integer index)
    {
        processEvent(new PayloadEvent("ITEM_SELECTED", index));
    }

    public void onTaskReady(final TaskReady taskReady)
    {
        processEvent(new PayloadEvent("TASK_READY", taskReady));
    }

    /**
     * Re-enables the toolbar that hideContent turned off when the previous task became ready.
     */
    private void showTask(final Task2 task)
    {
        log.info("Show task {}.", task.getId());

        // reset toolbar
        getView().setToolbarEnabled(true);

        getView().showTask(task);
    }

    /**
     * Kinds go through showOptions, while positions use showRemovableOptions.
     */
    private void showKinds(final List<Pair<Integer, String>> options)
    {
        log.info("Show Kind.");

        // reset toolbar
        getView().setToolbarEnabled(true);

        getView().showOptions(options);
    }


    private void showPositions(final List<Pair<Integer, String>> options)
    {
        log.info("Show position.");

        // reset toolbar
        getView().setToolbarEnabled(true);

        getView().showRemovableOptions(options);
    }

    /** KindMapper's name for resolveString. */
    String getString(final Integer value)
    {
        return resolveString(value);
    }

    /**
     * Resolves an Android string resource id through the view's Context; an id with no resource
     * makes getString throw Resources.NotFoundException.
     */
    String resolveString(final Integer value)
    {
        return getView().getContext().getResources().getString(value);
    }

    private void showLoading()
    {
        getView().setBusy(true);
    }

    final void hideLoading()
    {
        getView().setBusy(false);
    }

    /**
     * Only turns the toolbar off; the task view itself stays shown.
     */
    private void hideContent()
    {
        getView().setToolbarEnabled(false);
    }

    private CommandBarItem getTaskDisplay()
    {
        return getView().getActionState();
    }

    private void showTaskDisplay(final CommandBarItem item)
    {
        getView().setActionState(item);
    }

    /**
     * Read each time it is called, so a posted runnable gets the task that is current when it
     * runs, not when it was posted.
     */
    private ScanCallbacks getTaskActions()
    {
        return getView().getCurrentTask();
    }

    void showTaskInfo(final SummaryItem info)
    {
        getView().showDamageInfo(info);
    }

    private void showKindSelection(final Integer selectedValue)
    {
        getView().onSeveritySelected(selectedValue);
    }

    private void showPositionSelection(final Integer selectedValue)
    {
        getView().onTypeSelected(selectedValue);
    }

    /**
     * Loads the position options, maps each pair through KindMapper and delivers them to
     * KindLoadObserver on the presenter's schedulers. It exposes goToKindSelect and showFailure as
     * its exits and ignores every event while loading.
     */
    static class LoadPositionsState extends BaseState<TaskFlowPresenter>
    {
        /**
         * Built once per visit; onExit clears it so the next visit asks the source again.
         */
        private Observable<Pair<Integer, Integer>> positionsObservable;
        private Subscription2 subscription;

        LoadPositionsState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        /** The presenter whose kinds load here (KindMapper, KindLoadObserver). */
        TaskFlowPresenter getPresenter()
        {
            return getMachine();
        }

        @Override
        public void onEnter()
        {
            loadPositions();
        }

        private void loadPositions()
        {
            // The busy indicator is shown before subscribing, so it is already visible if the
            // source emits at once.
            getMachine().showLoading();

            final Observable<Pair<Integer, Integer>> positions = getPositionsObservable();
            final KindMapper mapper = new KindMapper(this);
            final Observable labeledPositions = Observable.create(new OnSubscribeMap(positions, mapper));

            // observe and subscribe on the schedulers of the presenter
            final Scheduler observeOn = getMachine().getSubscribeScheduler().getScheduler();
            final int bufferSize = RxRingBuffer.SIZE;
            final Observable observedPositions;
            // A ScalarSynchronousObservable is moved to the scheduler with scalarScheduleOn; any
            // other source is lifted through an OperatorObserveOn whose buffer holds
            // RxRingBuffer.SIZE items. The same two-way choice is made again for subscribeOn, so
            // subscribeOn wraps the observeOn stage.
            if (labeledPositions instanceof ScalarSynchronousObservable)
            {
                observedPositions = ((ScalarSynchronousObservable) labeledPositions).scalarScheduleOn(observeOn);
            }
            else
            {
                final OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeOn, bufferSize);
                observedPositions = Observable.create(new OnSubscribeLift(labeledPositions.onSubscribe, observeOperator));
            }
            final Scheduler subscribeOn = getMachine().getObserveScheduler().getScheduler();
            final Observable scheduledPositions = observedPositions instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observedPositions).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(observedPositions, subscribeOn));

            // Kept so onExit can cancel the load if the state is left before it finishes.
            this.subscription = Observable.subscribe(createPositionObserver(), scheduledPositions);
        }

        @Override
        public void onExit()
        {
            // Relies on onEnter having run, because subscription is dereferenced without a null
            // check.
            if (!subscription.isUnsubscribed())
            {
                subscription.unsubscribe();
            }
            subscription = null;
            positionsObservable = null;
        }

        /**
         * Every event is dropped while positions load, including back clicks.
         */
        @Override
        public void onEvent(final Event2 event)
        {
        }

        private Observable<Pair<Integer, Integer>> getPositionsObservable()
        {
            if (positionsObservable == null)
            {
                positionsObservable = getMachine().getPositionSource().getPositionOptions();
            }
            return positionsObservable;
        }

        private Subscriber<Pair<Integer, String>> createPositionObserver()
        {
            return new KindLoadObserver(this);
        }

        final void goToKindSelect()
        {
            transitionTo(getMachine().kindSelectState);
        }

        final void showFailure()
        {
            getMachine().showFailure();
        }
    }

    /**
     * Steps through the loaded tasks by a zero-based index. NEXT_TASK and PREVIOUS_TASK move the
     * index and show the task, or end or back out of the flow when the index passes either end.
     * TASK_READY updates the command bar, while action and back clicks are posted to the current
     * task. On persist it writes the presenter's state and the current index.
     */
    static class TaskIterationState extends PersistState
    {
        /**
         * Evaluates to "BUNDLE_TASKITERATIONSTATE", the key of the nested Bundle that holds the
         * index.
         */
        static final String bundleKey = "BUNDLE_" + TaskIterationState.class.getSimpleName().toUpperCase();
        /**
         * Index into getTasks; only the two move methods change it, and onExit resets it.
         */
        private final AtomicInteger taskIndex = new AtomicInteger(0);
        private boolean started;

        @Override
        protected void onPersist(final PersistPayload bundle)
        {
            // The payload must be a BundleStore, otherwise the cast throws ClassCastException.
            persistState((BundleStore) bundle);
        }

        protected TaskIterationState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        /**
         * The presenter's fields go in first, then the index is nested under bundleKey as
         * INDEX_CURRENT_TASK; with index 2 the nested Bundle holds INDEX_CURRENT_TASK = 2.
         */
        protected void persistState(final BundleStore bundle)
        {
            ((TaskFlowPresenter) getMachine()).saveState(bundle);

            Bundle state = new Bundle();
            state.putInt("INDEX_CURRENT_TASK", taskIndex.get());
            bundle.putBundle(bundleKey, state);
        }

        @Override
        public void onEnter()
        {
            // show the current task unless already started
            if (!started)
            {
                showCurrentTask();
            }
        }

        @Override
        public void onExit()
        {
            // Resetting here makes the next visit start again at the first task.
            started = false;
            taskIndex.set(0);
        }

        @Override
        public void onEvent(final Event2 event)
        {
            final String eventName = event.getName2();
            // Events not listed here are ignored in this state.
            switch (eventName)
            {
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
                    nextTask();
                    break;
                case "PREVIOUS_TASK":
                    previousTask();
                    break;
            }
        }

        final ScanCallbacks getTaskActions()
        {
            return ((TaskFlowPresenter) getMachine()).getTaskActions();
        }


        /**
         * Example: at index 0 the decrement gives -1. If kind and position were both preset the
         * flow aborts. With only a kind preset it returns to position selection. Without a preset
         * kind it goes to kind selection when there are no positions, otherwise to position
         * selection. At index 2 it gives 1 and shows that task.
         */
        private void previousTask()
        {
            // move task index to previous task
            taskIndex.decrementAndGet();

            if (taskIndex.get() < 0)
            {
                ((TaskFlowPresenter) getMachine()).log.info("Tasks cancelled.");

                if (((TaskFlowPresenter) getMachine()).getInitialPosition() != null
                    && ((TaskFlowPresenter) getMachine()).getInitialKind() != null)
                {
                    // both position and kind were preset => abort all
                    ((TaskFlowPresenter) getMachine()).showFailure();
                }
                else if (((TaskFlowPresenter) getMachine()).getInitialKind() != null)
                {
                    transitionTo(((TaskFlowPresenter) getMachine()).positionSelectState);
                }
                else if (((TaskFlowPresenter) getMachine()).getPositions().isEmpty())
                {
                    transitionTo(((TaskFlowPresenter) getMachine()).kindSelectState);
                }
                else
                {
                    transitionTo(((TaskFlowPresenter) getMachine()).positionSelectState);
                }
            }
            else
            {
                showCurrentTask();
            }
        }

        /**
         * Posting runs the dismiss on the Handler's thread after this event has been handled, not
         * inside the event dispatch.
         */
        private void onBackClick()
        {
            // propagate dismiss back to task layer
            ((TaskFlowPresenter) getMachine()).getHandler().post(new BackClickRunnable(this));
        }

        /**
         * Posted for the same reason as the back click: the reload runs after the event has been
         * handled.
         */
        private void onActionClick()
        {
            // propagate reload to task layer
            ((TaskFlowPresenter) getMachine()).getHandler().post(new ActionClickRunnable(this));
        }

        /**
         * The payload must be a TaskReady; the cast throws otherwise.
         */
        private void onTaskReady(final Event2 event)
        {
            final TaskReady taskState = (TaskReady) PayloadEvent.fromEvent(event).getPayload();

            final CommandBarItem item = ((TaskFlowPresenter) getMachine()).getTaskDisplay();

            // Action 0 when the task can proceed, 1 when it cannot and is the last task, 2
            // otherwise. Example with 3 tasks: at index 2 and not proceedable gives 1, at index 0
            // and not proceedable gives 2.
            if (taskState.isProceedable())
            {
                item.setAction(0);
            }
            else if (taskIndex.get() == ((TaskFlowPresenter) getMachine()).getTasks().size() - 1)
            {
                item.setAction(1);
            }
            else
            {
                item.setAction(2);
            }

            item.setLabel(taskState.getLabel());
            item.setSubtitle(taskState.getSubtitle());

            ((TaskFlowPresenter) getMachine()).showTaskDisplay(item);
            ((TaskFlowPresenter) getMachine()).hideContent();
        }

        /**
         * Example with 3 tasks: from index 2 the increment gives 3, which is greater than 2, so
         * completion is reported. From index 0 it gives 1 and that task is shown.
         */
        private void nextTask()
        {
            // move task index to next task
            taskIndex.incrementAndGet();

            if (taskIndex.get() > ((TaskFlowPresenter) getMachine()).getTasks().size() - 1)
            {
                ((TaskFlowPresenter) getMachine()).log.info("Tasks finished successful.");
                ((TaskFlowPresenter) getMachine()).showCompleted();
            }
            else
            {
                showCurrentTask();
            }
        }

        /**
         * taskIndex must lie between 0 and size - 1, since List.get throws
         * IndexOutOfBoundsException otherwise.
         */
        private void showCurrentTask()
        {
            ((TaskFlowPresenter) getMachine()).showTask(((TaskFlowPresenter) getMachine()).getTasks().get(taskIndex.get()));
        }
    }

    /**
     * Loads the tasks for the current kind and position on the presenter's schedulers and hands
     * them to TaskLoadObserver. It offers onFinished and proceedToTasks as its exits and ignores
     * every event while loading.
     */
    static class LoadTasksState extends BaseState<TaskFlowPresenter>
    {
        /**
         * Package-private, unlike the other load states, so classes in this package can reach the
         * subscription and source directly.
         */
        Subscription2 subscription;
        Observable<Task2> tasksObservable;

        protected LoadTasksState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        @Override
        public void onEnter()
        {
            loadTasks();
        }

        private void loadTasks()
        {
            // The busy indicator is shown before subscribing; proceedToTasks is what hides it.
            getMachine().showLoading();

            final Observable<Task2> loadedTasks = getTasksObservable();

            // observe and subscribe on the schedulers of the presenter
            final Scheduler observeOn = getMachine().getSubscribeScheduler().getScheduler();
            final int bufferSize = RxRingBuffer.SIZE;
            final Observable observedTasks;
            // Uses the same scalar or OperatorObserveOn choice as the other load states, then the
            // same subscribeOn choice.
            if (loadedTasks instanceof ScalarSynchronousObservable)
            {
                observedTasks = ((ScalarSynchronousObservable) loadedTasks).scalarScheduleOn(observeOn);
            }
            else
            {
                final OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeOn, bufferSize);
                observedTasks = Observable.create(new OnSubscribeLift(loadedTasks.onSubscribe, observeOperator));
            }
            final Scheduler subscribeOn = getMachine().getObserveScheduler().getScheduler();
            final Observable scheduledTasks = observedTasks instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observedTasks).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(observedTasks, subscribeOn));

            // Kept so onExit can cancel the load if the state is left before it finishes.
            this.subscription = Observable.subscribe(createTaskObserver(), scheduledTasks);
        }

        @Override
        public void onExit()
        {
            // Relies on onEnter having set subscription, because it is dereferenced without a null
            // check.
            if (!subscription.isUnsubscribed())
            {
                subscription.unsubscribe();
            }
            subscription = null;
            tasksObservable = null;
        }

        @Override
        public void onEvent(final Event2 event)
        {
        }

        /**
         * Reads the selections when first called in each visit, so the selection must be set
         * before this state is entered.
         */
        private Observable<Task2> getTasksObservable()
        {
            if (tasksObservable == null)
            {
                // The loader's stream is wrapped by CachedObservable.from with a capacity argument
                // of 16.
                tasksObservable = CachedObservable.from(getMachine().getTaskSource().loadTask(getMachine().getSelectedKind(), getMachine().getSelectedPosition()), 16);
            }
            return tasksObservable;
        }

        private Subscriber<Task2> createTaskObserver()
        {
            return new TaskLoadObserver(this);
        }

        /**
         * Ends the whole flow as completed without entering task iteration.
         */
        final void onFinished()
        {
            getMachine().showCompleted();
        }

        /**
         * Hides the busy indicator before the transition, so the first task is shown with the view
         * no longer busy.
         */
        final void proceedToTasks()
        {
            getMachine().hideLoading();
            transitionTo(getMachine().taskIterationState);
        }
    }

    /**
     * Loads the kind options from the position source, replaces each resource id with its text
     * through PairLabelMapper and passes the results to KindLoadSubscriber. That subscriber then
     * calls goToPositions or goToTasks. Every event is ignored while loading.
     */
    static class LoadKindsState extends BaseState<TaskFlowPresenter>
    {
        private Subscription2 subscription;
        private Observable<Pair<Integer, Integer>> kindsObservable;

        protected LoadKindsState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        @Override
        public void onEnter()
        {
            loadKinds();
        }

        private void loadKinds()
        {
            getMachine().showLoading();

            final Observable<Pair<Integer, Integer>> kindOptions = getKindsObservable();
            final PairLabelMapper mapper = new PairLabelMapper(this);
            // The mapping turns each (id, resource id) pair into (id, text) before the scheduling
            // stages are added.
            final Observable labeledKinds = Observable.create(new OnSubscribeMap(kindOptions, mapper));

            // observe and subscribe on the schedulers of the presenter
            final Scheduler observeOn = getMachine().getSubscribeScheduler().getScheduler();
            final int bufferSize = RxRingBuffer.SIZE;
            final Observable observedKinds;
            // Uses the same scalar or OperatorObserveOn choice as the other load states, then the
            // same subscribeOn choice.
            if (labeledKinds instanceof ScalarSynchronousObservable)
            {
                observedKinds = ((ScalarSynchronousObservable) labeledKinds).scalarScheduleOn(observeOn);
            }
            else
            {
                final OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeOn, bufferSize);
                observedKinds = Observable.create(new OnSubscribeLift(labeledKinds.onSubscribe, observeOperator));
            }
            final Scheduler subscribeOn = getMachine().getObserveScheduler().getScheduler();
            final Observable scheduledKinds = observedKinds instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observedKinds).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(observedKinds, subscribeOn));

            this.subscription = Observable.subscribe(createKindObserver(), scheduledKinds);
        }

        @Override
        public void onExit()
        {
            // Relies on onEnter having set subscription, because it is dereferenced without a null
            // check.
            if (!subscription.isUnsubscribed())
            {
                subscription.unsubscribe();
            }
            subscription = null;
            kindsObservable = null;
        }

        @Override
        public void onEvent(final Event2 event)
        {
        }

        private Observable<Pair<Integer, Integer>> getKindsObservable()
        {
            if (kindsObservable == null)
            {
                // The kind options come from the position source, not from kindSource.
                kindsObservable = getMachine().getPositionSource().getKindOptions();
            }
            return kindsObservable;
        }

        private Subscriber<Pair<Integer, String>> createKindObserver()
        {
            return new KindLoadSubscriber(this);
        }

        /**
         * Used when at least one option was loaded.
         */
        final void goToPositions()
        {
            transitionTo(getMachine().positionSelectState);
        }

        /**
         * Used when no option was loaded, so position selection is skipped.
         */
        final void goToTasks()
        {
            transitionTo(getMachine().loadTasksState);
        }
    }

    /**
     * Shows the kind list and waits for a pick. A pick stores the index as the selected kind and
     * moves to loading for that kind, while back cancels the flow as a failure. While the state is
     * active it also subscribes SecondDamageSubscriber to the kind source's damage info.
     */
    static class KindSelectState extends BaseState<TaskFlowPresenter>
    {
        /** The machine under the name this state's helper classes use. */
        TaskFlowPresenter getPresenter()
        {
            return getMachine();
        }

        private Subscription2 subscription;

        protected KindSelectState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        @Override
        public void onEnter()
        {
            loadKindSelection();
        }

        @Override
        public void onExit()
        {
            // Unlike the other states this one checks for null, so leaving it before onEnter has
            // run does not throw.
            if (subscription != null)
            {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        @Override
        public void onEvent(final Event2 event)
        {
            final String eventName = event.getName2();
            switch (eventName)
            {
                case "BACK_CLICK":
                    onCancel();
                    break;
                case "ITEM_SELECTED":
                    selectKind((Integer) PayloadEvent.fromEvent(event).getPayload());
                    break;
            }
        }

        /**
         * Subscribes through the same scalar or OperatorObserveOn and subscribeOn stages as the
         * load states, then shows the current kinds list at once without waiting for the
         * subscription to emit.
         */
        private void loadKindSelection()
        {
            final Observable damageInfo = getMachine()
                .getKindSource()
                .getDamageInfo();

            // observe and subscribe on the schedulers of the presenter
            final Scheduler observeOn = getMachine().getSubscribeScheduler().getScheduler();
            final int bufferSize = RxRingBuffer.SIZE;
            final Observable observedInfo;
            if (damageInfo instanceof ScalarSynchronousObservable)
            {
                observedInfo = ((ScalarSynchronousObservable) damageInfo).scalarScheduleOn(observeOn);
            }
            else
            {
                final OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeOn, bufferSize);
                observedInfo = Observable.create(new OnSubscribeLift(damageInfo.onSubscribe, observeOperator));
            }
            final Scheduler subscribeOn = getMachine().getObserveScheduler().getScheduler();
            final Observable scheduledInfo = observedInfo instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observedInfo).scalarScheduleOn(subscribeOn)
                : Observable.create(new OperatorSubscribeOn(observedInfo, subscribeOn));

            subscription = Observable.subscribe(new SecondDamageSubscriber(this), scheduledInfo);

            getMachine().showKinds(getMachine().getKinds());
        }

        /**
         * The index itself becomes the selected kind, e.g. picking the third row stores 2, and the
         * view is told of the pick before the transition.
         */
        private void selectKind(final Integer index)
        {
            getMachine().setSelectedKind(index);
            getMachine().showKindSelection(index);
            transitionTo(getMachine().loadKindsState);
        }

        /**
         * Cancelling here is reported to the view as a failure, the same as an abort.
         */
        private void onCancel()
        {
            getMachine().log.info("Kind selection cancelled.");
            getMachine().showFailure();

        }
    }

    /**
     * Shows the position list and waits for a pick. A pick stores the index as the selected
     * position and goes on to load tasks. Back either aborts or returns to kind selection. While
     * the state is active FirstDamageSubscriber is subscribed to the kind source's damage info.
     */
    static class PositionSelectState extends BaseState<TaskFlowPresenter>
    {
        /** The machine under the name this state's helper classes use. */
        TaskFlowPresenter getPresenter()
        {
            return getMachine();
        }

        private Subscription2 subscription;

        protected PositionSelectState(final TaskFlowPresenter machine)
        {
            super(machine);
        }

        @Override
        public void onEnter()
        {
            loadKinds();
        }

        private void loadKinds()
        {
            final Observable damageInfo = getMachine()
                .getKindSource()
                .getDamageInfo();
            // Subscribes directly, without the observeOn and subscribeOn stages that the other
            // states add.
            subscription = Observable.subscribe(new FirstDamageSubscriber(this), damageInfo);

            getMachine().showPositions(getMachine().getPositions());
        }


        @Override
        public void onExit()
        {
            // Relies on onEnter having set subscription, because it is dereferenced without a null
            // check.
            if (!subscription.isUnsubscribed())
            {
                subscription.unsubscribe();
            }
            subscription = null;
        }

        @Override
        public void onEvent(final Event2 event)
        {
            final String eventName = event.getName2();
            switch (eventName)
            {
                case "BACK_CLICK":
                    onBackClick();
                    break;
                case "ITEM_SELECTED":
                    selectPosition((Integer) PayloadEvent.fromEvent(event).getPayload());
                    break;
            }
        }

        /**
         * Stores the index, tells the view of the pick, then starts the task load, which reads
         * both selections.
         */
        private void selectPosition(final Integer index)
        {
            getMachine().setSelectedPosition(index);
            getMachine().showPositionSelection(index);
            transitionTo(getMachine().loadTasksState);
        }

        private void onBackClick()
        {
            // With a preset kind and an empty kind list there is nothing to return to, so the flow
            // aborts. For example, an initial kind of 2 with no kinds loaded ends in
            // onSkipClicked.
            if (getMachine().getInitialKind() != null && getMachine().getKinds().isEmpty())
            {
                getMachine().showFailure();
            }
            else
            {
                transitionTo(getMachine().kindSelectState);
            }
        }
    }
}
