/*
 * Subscriber used on the last pre-closure task. It collects the final tasks and stores them in
 * finalClosureTasks. It then sets the button to finish when there are none, or to continue
 * otherwise. On error it logs and ends the flow through finish.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class PreClosureTaskCollector extends Subscriber<HintTask>
{
    final ClosurePresenter.PreClosureState state;

    private final List<HintTask> tasks = new ArrayList<>();

    PreClosureTaskCollector(ClosurePresenter.PreClosureState state)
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
        ((ClosurePresenter) state.getMachine()).finalClosureTasks = tasks;
        if (tasks.isEmpty())
        {
            state.showFinishButton();
        }
        else
        {
            state.showContinueButton();
        }
    }

    @Override
    public void onError(Throwable e)
    {
        ((ClosurePresenter) state.getMachine()).log.error("Error while loading pre closure tasks!", e);
        ((ClosurePresenter) state.getMachine()).finish();
    }

    public void addTask(HintTask task)
    {
        tasks.add(task);
    }
}
