/*
 * Presenter that owns a TaskFlow and forwards screen input and EventBus events to it. The flow is
 * built in onRestoreState, so every other call that reaches the flow needs that method to have run
 * first. Saved state, if present, is wrapped in a BundleStore and the flow resumes from it.
 * onSaveState writes the flow into the outgoing bundle, and onCancel stops it. The main-thread
 * EventBus handlers remove the sticky copy of each event before passing it on.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;


public abstract class BaseFlowPresenter<V extends TaskView2>
    extends BasePresenter4<V> implements FlowPresenter {
    protected final SubscribeSchedulerProvider subscribeSchedulerProvider;
    protected final ObserveSchedulerProvider observeSchedulerProvider;

    private final StatusSource taskState;
    private final StatusRepository statusRepository;
    private final TaskRepository2 taskRepository;
    private final String taskId;
    private final String taskType;
    /**
     * Null until onRestoreState runs; the click, selection, save, cancel and event handlers all
     * dereference it.
     */
    private TaskFlow flow;

    public BaseFlowPresenter(V view,
        StatusSource taskState,
        SubscribeSchedulerProvider mainScheduler,
        ObserveSchedulerProvider workerScheduler,
        TaskRepository2 taskRepository,
        StatusRepository statusRepository,
        String taskId,
        String taskType) {

        // The tag passed up is this base class's name, not the name of the concrete subclass.
        super(BaseFlowPresenter.class.getName(), view);

        this.taskState = taskState;
        // The parameter named mainScheduler is the subscribe-side provider and workerScheduler is
        // the observe-side one; TaskFlow takes them in the order observe, then subscribe.
        subscribeSchedulerProvider = mainScheduler;
        observeSchedulerProvider = workerScheduler;
        this.taskRepository = taskRepository;
        this.statusRepository = statusRepository;
        this.taskId = taskId;
        this.taskType = taskType;
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        super.onRestoreState(savedState);
        flow = new TaskFlow(view,
            taskState,
            statusRepository,
            taskRepository,
            observeSchedulerProvider,
            subscribeSchedulerProvider);

        // A null bundle gives a null store, so the flow skips restoring and chooses its start
        // state from taskId and taskType alone. Those two fill the flow's status and sub-status
        // slots, and whichever is null decides which loading state comes first.
        BundleStore persistedState = savedState != null ? new BundleStore(savedState) : null;
        flow.start(persistedState, taskId, taskType);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the unregister call in onDestroy (the screen's stop), so keep the two symmetrical.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onCancel() {
        flow.stopFlow();
        super.onCancel();
    }

    @Override
    public void onSaveState(Bundle bundle) {
        // The flow writes its keys into the same bundle before the super call adds its own.
        flow.persist(new BundleStore(bundle));
        super.onSaveState(bundle);
    }

    @Override
    public void restoreTask() {
        // Takes a TaskReady that was left on the bus as a sticky event and feeds it to the flow as
        // if it had just arrived. Because it is removed here, a second restoreTask call finds
        // nothing.
        TaskReady event = EventBus.getDefault()
            .removeStickyEvent(TaskReady.class);

        if (event != null) {
            flow.onTaskReady(event);
        }
    }

    /**
     * A task flow screen has no navigation entries of its own.
     */
    @Override
    public boolean selectNavigationItem(int itemId) {
        return false;
    }

    @Override
    public void onActionClick() {
        flow.actionClick();
    }

    @Override
    public void onBackClick() {
        flow.backClick();
    }

    @Override
    public void onStatusSelected(String status) {
        flow.selectStatus(status);
    }

    @Override
    public void onSubStatusSelected(String status) {
        // Sub-status picks go through the same flow call as status picks. The flow's current state
        // decides whether the id is stored as a status or a sub-status.
        flow.selectStatus(status);
    }

    public void onEventMainThread(ShowTaskStatus event) {
        // Each handler passes the event to EventBus.getDefault().removeStickyEvent before forwarding it to the flow.
        EventBus.getDefault().removeStickyEvent(event);

        // Forward events advance to the next task; every other event steps back one task.
        if (event.isForward()) {
            flow.nextTask();
        } else {
            flow.previousTask();
        }
    }

    public void onEventMainThread(StatusChange event) {
        EventBus.getDefault().removeStickyEvent(event);
        // Only the event's result is shown; the flow's state does not change.
        flow.handleTaskEvent(event);
    }

    public void onEventMainThread(TaskReady event) {
        EventBus.getDefault().removeStickyEvent(event);
        flow.onTaskReady(event);
    }

    protected void finishWithCode(int activityResultCode) {
        // Finishes with no result intent.
        finishWithResult(activityResultCode, null);
    }

    protected void finishWithResult(int activityResultCode, Intent result) {
        view.setResultAndFinish(activityResultCode, result);
    }
}
