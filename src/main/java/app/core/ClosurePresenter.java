/*
 * A persisted state machine that takes the user through two ordered lists of task fragments: first
 * the pre-closure tasks fetched by order ids, then the final tasks fetched by package ids. Loading
 * states query the task source and hand the lists to collector subscribers, which choose the next
 * state. The two closure states move preClosureIndex or finalClosureIndex on next and previous
 * events and ask the host to show the task at that index. Clicks are posted to a Handler, and the
 * lists, indices and current state name are saved to and restored from a BundleStore.
 */
package app.core;

import kam.android.ids.R;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import app.core.Subscriber;
import rx.Subscription;

class ClosurePresenter extends PersistSequence<BundleStore>
{
    private final SubscribeSchedulerProvider mainScheduler;
    private final ObserveSchedulerProvider backgroundScheduler;
    /**
     * Positions in the two lists. initialize sets them to 0, restoreState may overwrite them, and
     * termination sets them to 0 again.
     */
    private AtomicInteger preClosureIndex;
    private AtomicInteger finalClosureIndex;
    /**
     * Package-visible because the collector classes assign the loaded lists directly; both lists
     * are cleared and set to null on termination.
     */
    List<HintTask> preClosureTasks = new ArrayList<>();
    List<HintTask> finalClosureTasks = new ArrayList<>();
    private final ClosureHost host;
    /**
     * Name of the state that was current when the bundle was saved; it stays null until
     * restoreState runs.
     */
    private String persistedState;
    private final PreLoadingState preLoadingState = new PreLoadingState(this);
    private final FinalLoadingState finalLoadingState = new FinalLoadingState(this);
    private final PreClosureState preClosureState = new PreClosureState(this);
    private final FinalClosureState finalClosureState = new FinalClosureState(this);
    private List<Long> taskIds;
    /**
     * Created in the constructor, so it posts to the looper of the thread that builds the
     * presenter.
     */
    private final Handler handler;

    ClosurePresenter(ClosureHost host, SubscribeSchedulerProvider mainScheduler, ObserveSchedulerProvider backgroundScheduler)
    {
        super(ClosurePresenter.class.getName());
        this.host = host;
        this.mainScheduler = mainScheduler;
        this.backgroundScheduler = backgroundScheduler;
        handler = new Handler();
    }

    public void initialize(BundleStore savedState, List<Long> taskIds)
    {
        preClosureIndex = new AtomicInteger(0);
        finalClosureIndex = new AtomicInteger(0);
        this.taskIds = taskIds;
        if (savedState != null) {
            restoreState(savedState);
            // Only a saved pre-closure or final-closure state resumes directly. markStateLoaded
            // stops onEnter from starting the task again, because ClosureActivity recovers the
            // fragment that was already added, by its tag. Any other saved state, or no bundle at
            // all, reloads from preLoadingState.
            if (persistedState != null && persistedState.equals(preClosureState.getStateName())) {
                preClosureState.markStateLoaded(savedState);
                startWithState(preClosureState);
                return;
            } else if (persistedState != null && persistedState.equals(finalClosureState.getStateName())) {
                finalClosureState.markStateLoaded(savedState);
                startWithState(finalClosureState);
                return;
            }
        }
        startWithState(preLoadingState);
    }

    private void restoreState(BundleStore savedState)
    {
        preClosureTasks = savedState.getParcelableList("pre_closure_tasks");
        finalClosureTasks = savedState.getParcelableList("final_closure_tasks");
        // Missing keys fall back to null for the state name and 0 for the indices.
        persistedState = savedState.getString("persisted_state", null);
        finalClosureIndex = new AtomicInteger(savedState.getInt("index_current_final_closure_task", 0));
        preClosureIndex = new AtomicInteger(savedState.getInt("index_current_pre_closure_task", 0));
    }

    private void saveState(BundleStore bundle)
    {
        bundle.putString("persisted_state", currentState().getStateName());
        // Both lists are copied into new ArrayLists before they are stored.
        bundle.putParcelableList("pre_closure_tasks", new ArrayList<>(preClosureTasks));
        bundle.putParcelableList("final_closure_tasks", new ArrayList<>(finalClosureTasks));
        bundle.putInt("index_current_pre_closure_task", preClosureIndex.get());
        bundle.putInt("index_current_final_closure_task", finalClosureIndex.get());
    }

    @Override
    protected void onTermination()
    {
        preClosureIndex.set(0);
        finalClosureIndex.set(0);
        if (preClosureTasks != null)
        {
            preClosureTasks.clear();
            preClosureTasks = null;
        }
        if (finalClosureTasks != null)
        {
            finalClosureTasks.clear();
            finalClosureTasks = null;
        }
        super.onTermination();
    }

    /**
     * Reports through host.cancelTask and then stops the machine; used when the final tasks are
     * done or none were found.
     */
    private void cancel()
    {
        getHost().cancelTask();
        terminate();
    }

    /**
     * Reports through host.getActionState and then stops the machine; used when the user backs out
     * past the first task or a load fails.
     */
    final void finish()
    {
        getHost().getActionState();
        terminate();
    }

    public void previousTask()
    {
        processEvent("PREVIOUS_TASK");
    }

    private void showTask(HintTask launch)
    {
        log.info("Show task {}.", launch.getClassName());
        // Makes the host visible before it adds the task's fragment.
        getHost().setVisible(true);
        getHost().startTask(launch);
    }

    final ClosureHost getHost()
    {
        return host;
    }

    private Observable<HintTask> getPreClosureTasks()
    {
        return queryPreClosureTasks();
    }

    /**
     * Shows the pre-closure task at preClosureIndex and handles clicks and task events for it;
     * getMachine is not typed here, so each access is cast to ClosurePresenter.
     */
    static class PreClosureState extends PersistState
    {
        private boolean loaded;
        private Subscription subscription;

        @Override
        protected void onPersist(PersistPayload bundle)
        {
            saveState((BundleStore) bundle);
        }

        PreClosureState(ClosurePresenter machine) {super(machine);}

        protected void saveState(BundleStore bundle)
        {
            ((ClosurePresenter) getMachine()).saveState(bundle);
        }

        /**
         * The bundle is not read; the flag only tells the next onEnter not to show the task again.
         */
        protected void markStateLoaded(BundleStore savedState)
        {
            loaded = true;
        }

        @Override
        public void onEnter()
        {
            if (!loaded) {showCurrentTask();}
        }

        @Override
        public void onExit()
        {
            // Cancels a final-task load still running from onTaskReady, so its collector cannot
            // change the buttons after the state is left. Clearing loaded makes a later entry show
            // the task.
            if (!(subscription == null || subscription.isUnsubscribed())) {subscription.unsubscribe();}
            subscription = null;
            loaded = false;
        }

        private Subscriber<HintTask> createLoadObserver()
        {
            return new PreClosureTaskCollector(this);
        }

        @Override
        public void onEvent(Event2 event)
        {
            // Events with any other name are ignored.
            switch (event.getName2())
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
                    onNextTask();
                    break;
                case "PREVIOUS_TASK":
                    onPreviousTask();
                    break;
            }
        }

        /**
         * The click handlers post to the Handler instead of calling the fragment, so the fragment
         * call runs after the current event has been processed.
         */
        private void onBackClick()
        {
            ((ClosurePresenter) getMachine()).getHandler().post(new CancelPreClosureRunnable(this));
        }

        private void onActionClick()
        {
            ((ClosurePresenter) getMachine()).getHandler().post(new ConfirmPreClosureRunnable(this));
        }

        /**
         * Called by PreClosureTaskCollector when no final tasks exist, which turns the last
         * pre-closure task's button into action 1 with the finish label. Nothing happens if the
         * host has no command bar item.
         */
        final void showFinishButton()
        {
            CommandBarItem buttons = ((ClosurePresenter) getMachine()).getHost().getState();
            if (buttons == null) {return;}
            buttons.setAction(1);
            buttons.setLabel(((ClosurePresenter) getMachine()).host.getContext().getString(R.string.action_finish_stop));
            ((ClosurePresenter) getMachine()).getHost().setState(buttons);
            ((ClosurePresenter) getMachine()).getHost().setVisible(false);
            ((ClosurePresenter) getMachine()).getHost().setBusy(false);
        }

        /**
         * Called when final tasks exist: the button becomes action 2 with no label.
         */
        final void showContinueButton()
        {
            CommandBarItem buttons = ((ClosurePresenter) getMachine()).getHost().getState();
            if (buttons == null) {return;}
            buttons.setAction(2);
            buttons.setLabel(null);
            ((ClosurePresenter) getMachine()).getHost().setState(buttons);
            ((ClosurePresenter) getMachine()).getHost().setVisible(false);
            ((ClosurePresenter) getMachine()).getHost().setBusy(false);
        }

        private void onTaskReady(Event2 event)
        {
            TaskReady taskData = (TaskReady) PayloadEvent.fromEvent(event).getPayload();
            CommandBarItem buttons = ((ClosurePresenter) getMachine()).getHost().getState();
            // A custom action from the task takes priority. On the last pre-closure task, the
            // final tasks are loaded to choose between finish and continue; otherwise the button
            // is continue. Example: with 3 pre-closure tasks and preClosureIndex 2, 2 == 3 - 1, so
            // the load runs.
            if (taskData.isCustomAction())
            {
                buttons.setAction(0);
                buttons.setLabel(taskData.getActionLabel());
            }
            else if (((ClosurePresenter) getMachine()).preClosureIndex.get() == ((ClosurePresenter) getMachine()).preClosureTasks.size() - 1)
            {
                // on the last pre closure task, load the closure tasks to decide which button to show
                Observable<HintTask> load = ((ClosurePresenter) getMachine()).getFinalTasks();
                // Kept so onExit can unsubscribe. setState below still applies the previous
                // action, and the collector updates the button once the load completes.
                subscription = load
                        .observeOn(((ClosurePresenter) getMachine()).backgroundScheduler.getScheduler())
                        .subscribeOn(((ClosurePresenter) getMachine()).mainScheduler.getScheduler())
                        .subscribe(createLoadObserver());
            }
            else
            {
                ((ClosurePresenter) getMachine()).getHost().setVisible(false);
                buttons.setAction(2);
                buttons.setLabel(null);
            }
            // The subtitle is applied in every branch, including while the final-task load is
            // still pending.
            buttons.setSubtitle(taskData.getSubtitle());
            ((ClosurePresenter) getMachine()).getHost().setState(buttons);
        }

        private void onNextTask()
        {
            ((ClosurePresenter) getMachine()).preClosureIndex.incrementAndGet();
            // Past the end, the index is clamped back to the last task before moving on, so
            // returning from FinalClosureState shows that task again. Example: with 3 tasks, index
            // 2 becomes 3, and 3 > 2, so it is reset to 2 and finalLoadingState loads the final
            // tasks.
            if (((ClosurePresenter) getMachine()).preClosureIndex.get() > ((ClosurePresenter) getMachine()).preClosureTasks.size() - 1) {
                ((ClosurePresenter) getMachine()).log.info("PreClosureTasks finished successful.");
                ((ClosurePresenter) getMachine()).preClosureIndex.set(((ClosurePresenter) getMachine()).preClosureTasks.size() - 1);
                transitionTo(((ClosurePresenter) getMachine()).finalLoadingState);
            } else {
                showCurrentTask();
            }
        }

        private void onPreviousTask()
        {
            ((ClosurePresenter) getMachine()).preClosureIndex.decrementAndGet();
            // Going back from the first task ends the flow through finish.
            if (((ClosurePresenter) getMachine()).preClosureIndex.get() < 0) {
                ((ClosurePresenter) getMachine()).log.info("PreClosureTasks cancelled.");
                ((ClosurePresenter) getMachine()).finish();
            } else {
                showCurrentTask();
            }
        }

        /**
         * The index must lie within preClosureTasks; the next and previous handlers ensure this
         * before calling.
         */
        private void showCurrentTask()
        {
            ((ClosurePresenter) getMachine()).showTask(((ClosurePresenter) getMachine()).preClosureTasks.get(((ClosurePresenter) getMachine()).preClosureIndex.get()));
        }
    }

    /**
     * Shows the final task at finalClosureIndex; it is typed to ClosurePresenter, so getMachine
     * needs no casts.
     */
    static class FinalClosureState extends PersistState<ClosurePresenter, BundleStore>
    {
        private boolean loaded;

        FinalClosureState(ClosurePresenter machine) {super(machine);}

        @Override
        protected void onPersist(BundleStore bundle)
        {
            getMachine().saveState(bundle);
        }

        protected void markStateLoaded(BundleStore savedState)
        {
            loaded = true;
        }

        @Override
        public void onEnter()
        {
            if (!loaded) {showCurrentTask();}
        }

        @Override
        public void onExit()
        {
            loaded = false;
            // Resetting the index here means a later entry starts again at the first final task.
            getMachine().finalClosureIndex.set(0);
        }

        @Override
        public void onEvent(Event2 event)
        {
            switch (event.getName2())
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
                    onNextTask();
                    break;
                case "PREVIOUS_TASK":
                    onPreviousTask();
                    break;
            }
        }

        private void onBackClick()
        {
            getMachine().getHandler().post(new CancelFinalClosureRunnable(this));
        }

        private void onActionClick()
        {
            getMachine().getHandler().post(new ConfirmFinalClosureRunnable(this));
        }

        private void onTaskReady(Event2 event)
        {
            TaskReady taskData = (TaskReady) PayloadEvent.fromEvent(event).getPayload();
            CommandBarItem buttons = getMachine().getHost().getState();
            // A custom action takes priority. The last final task gets action 1 with the finish
            // label, and every other task gets action 2 with no label. Example: with 2 final
            // tasks, index 1 == 2 - 1 gives the finish button.
            if (taskData.isCustomAction())
            {
                buttons.setAction(0);
                buttons.setLabel(taskData.getActionLabel());
            }
            else if (getMachine().finalClosureIndex.get() == getMachine().finalClosureTasks.size() - 1)
            {
                buttons.setAction(1);
                buttons.setLabel(getMachine().host.getContext().getString(R.string.action_finish_stop));
            }
            else
            {
                buttons.setAction(2);
                buttons.setLabel(null);
            }
            buttons.setSubtitle(taskData.getSubtitle());
            // This state also passes the task's value on to the button item.
            buttons.setValue(taskData.getValue());
            getMachine().getHost().setState(buttons);
            getMachine().getHost().setVisible(false);
        }

        private void onNextTask()
        {
            getMachine().finalClosureIndex.getAndIncrement();
            // Example: with 2 tasks, index 1 becomes 2, and 2 > 1, so the flow ends through
            // cancel.
            if (getMachine().finalClosureIndex.get() > getMachine().finalClosureTasks.size() - 1) {
                getMachine().log.info("ClosureTasks finished successful.");
                getMachine().cancel();
            } else {
                showCurrentTask();
            }
        }

        private void onPreviousTask()
        {
            getMachine().finalClosureIndex.decrementAndGet();
            if (getMachine().finalClosureIndex.get() < 0) {
                getMachine().log.info("ClosureTasks cancelled.");
                // Going back from the first final task returns to the last pre-closure task when
                // there were any; otherwise the flow ends through finish.
                if (!getMachine().preClosureTasks.isEmpty()) {
                    transitionTo(getMachine().preClosureState);
                } else {
                    getMachine().finish();
                }
            } else {
                showCurrentTask();
            }
        }

        private void showCurrentTask()
        {
            getMachine().showTask(getMachine().finalClosureTasks.get(getMachine().finalClosureIndex.get()));
        }
    }

    /**
     * Loads the final tasks on entry; it ignores events until the load ends.
     */
    static class FinalLoadingState extends BaseState<ClosurePresenter>
    {
        private Subscription subscription;

        FinalLoadingState(ClosurePresenter machine) {super(machine);}

        @Override
        public void onEnter()
        {
            subscribe();
        }

        private void subscribe()
        {
            Observable<HintTask> load = getMachine().getFinalTasks();
            // The collector, and the state change it triggers, run on the scheduler from
            // backgroundScheduler, while emission runs on the one from mainScheduler.
            subscription = load
                    .observeOn(getMachine().backgroundScheduler.getScheduler())
                    .subscribeOn(getMachine().mainScheduler.getScheduler())
                    .subscribe(createLoadObserver());
        }

        private Subscriber<HintTask> createLoadObserver()
        {
            return new FinalLoadingTaskCollector(this);
        }

        @Override
        public void onExit()
        {
            if (!(subscription == null || subscription.isUnsubscribed())) {subscription.unsubscribe();}
            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {}

        /**
         * With no final tasks, the flow ends through cancel and FinalClosureState is never
         * entered.
         */
        final void onEmptyTasks()
        {
            getMachine().cancel();
        }

        final void onTasksLoaded()
        {
            transitionTo(getMachine().finalClosureState);
        }
    }

    /**
     * Entry state on a fresh start or an unmatched restore: it loads the pre-closure tasks.
     */
    static class PreLoadingState extends BaseState<ClosurePresenter>
    {
        Subscription subscription;

        PreLoadingState(ClosurePresenter machine) {super(machine);}

        @Override
        public void onEnter()
        {
            subscribe();
        }

        private void subscribe()
        {
            Observable<HintTask> load = getMachine().getPreClosureTasks();
            subscription = load
                    .observeOn(getMachine().backgroundScheduler.getScheduler())
                    .subscribeOn(getMachine().mainScheduler.getScheduler())
                    .subscribe(createLoadObserver());
        }

        private Subscriber<HintTask> createLoadObserver()
        {
            return new PreLoadingTaskCollector(this);
        }

        @Override
        public void onExit()
        {
            if (!(subscription == null || subscription.isUnsubscribed())) {subscription.unsubscribe();}
            subscription = null;
        }

        @Override
        public void onEvent(Event2 event) {}

        /**
         * With no pre-closure tasks, the flow goes straight to loading the final tasks.
         */
        final void onEmptyTasks()
        {
            transitionTo(getMachine().finalLoadingState);
        }

        final void onTasksLoaded()
        {
            transitionTo(getMachine().preClosureState);
        }
    }

    private Observable<HintTask> getFinalTasks()
    {
        return queryFinalTasks();
    }

    /**
     * The task source is called right away, on the caller's thread; the schedulers the callers
     * apply only govern how the fetched list is emitted. Observable.from emits each item in list
     * order and then completes.
     */
    private Observable<HintTask> queryFinalTasks()
    {
        List items = ComponentHolder.INSTANCE.getComponent().getTaskSource()
                .getHintsForPackageIds(taskIds);
        return Observable.from(items);
    }

    /**
     * Works like queryFinalTasks, but is keyed by order ids instead of package ids.
     */
    private Observable<HintTask> queryPreClosureTasks()
    {
        List items = ComponentHolder.INSTANCE.getComponent().getTaskSource()
                .getHintsForOrderIds(taskIds);
        return Observable.from(items);
    }

    public void nextTask()
    {
        processEvent("NEXT_TASK");
    }

    public void onTaskSettingsChanged(StatusChange event)
    {
        // The event's hidden flag goes to host.setEnabled, which ClosureActivity passes to the
        // command bar's hidden state.
        getHost().setEnabled(event.isHidden());
    }

    public void onTaskReady(TaskReady event)
    {
        // Wrapped in a PayloadEvent so the closure states can read the TaskReady back with
        // PayloadEvent.fromEvent.
        processEvent(new PayloadEvent("TASK_READY", event));
    }

    public void stopIfRunning()
    {
        // The check means that cancelling after the machine has stopped does nothing.
        if (isRunning()) {terminate();}
    }

    public void onActionButtonClick()
    {
        processEvent("ACTION_BUTTON_CLICK");
    }

    public void onBackClick()
    {
        processEvent("BACK_CLICK");
    }

    private Handler getHandler()
    {
        return handler;
    }
}
