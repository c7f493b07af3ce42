/*
 * Runnable that FinalClosureState posts on an action click; when run, it calls reload on the
 * host's current task fragment.
 */
package app.core;

class ConfirmFinalClosureRunnable implements Runnable
{
    final ClosurePresenter.FinalClosureState state;

    ConfirmFinalClosureRunnable(ClosurePresenter.FinalClosureState state)
    {
        this.state = state;
    }

    @Override
    public void run()
    {
        state.getMachine().getHost().getCurrentTask().reload();
    }
}
