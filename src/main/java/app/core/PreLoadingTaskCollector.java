/*
 * Subscriber that collects the pre-closure tasks during PreLoadingState. On completion it stores
 * them on the machine and moves either to final loading, when none were found, or to the
 * pre-closure state. On error it logs and ends the flow through finish.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class PreLoadingTaskCollector extends Subscriber<HintTask>
{
    final ClosurePresenter.PreLoadingState state;

    final List<HintTask> tasks = new ArrayList<>();

    PreLoadingTaskCollector(ClosurePresenter.PreLoadingState state)
    {
        this.state = state;
    }

    @Override
    public void onNext(HintTask task)
    {
        addTask(task);
    }

    @Override
    public void onCompleted()
    {
        state.getMachine().preClosureTasks = tasks;
        if (tasks.isEmpty())
        {
            state.onEmptyTasks();
        }
        else
        {
            state.onTasksLoaded();
        }
    }

    @Override
    public void onError(Throwable e)
    {
        state.getMachine().log.error("Error while loading pre closure tasks!", e);
        state.getMachine().finish();
    }

    public void addTask(HintTask task)
    {
        tasks.add(task);
    }
}
