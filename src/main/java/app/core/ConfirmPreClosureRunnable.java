/*
 * Runnable that PreClosureState posts on an action click; when run, it calls reload on the host's
 * current task fragment.
 */
package app.core;

class ConfirmPreClosureRunnable implements Runnable
{
    final ClosurePresenter.PreClosureState state;

    ConfirmPreClosureRunnable(ClosurePresenter.PreClosureState state)
    {
        this.state = state;
    }

    @Override
    public void run()
    {
        ((ClosurePresenter) state.getMachine()).getHost().getCurrentTask().reload();
    }
}
