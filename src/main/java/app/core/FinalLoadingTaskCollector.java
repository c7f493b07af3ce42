/*
 * Subscriber that collects the final tasks emitted during FinalLoadingState. When the stream
 * completes, it stores them on the machine, even when the list is empty, and lets the state either
 * end the flow or show the tasks. On error it logs and ends the flow through finish.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class FinalLoadingTaskCollector extends Subscriber<HintTask>
{
    final ClosurePresenter.FinalLoadingState state;

    final List<HintTask> tasks = new ArrayList<>();

    FinalLoadingTaskCollector(ClosurePresenter.FinalLoadingState state)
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
        state.getMachine().finalClosureTasks = tasks;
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
