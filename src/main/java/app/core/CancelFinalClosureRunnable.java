/*
 * Runnable that FinalClosureState posts on a back press; when run, it calls dismiss on the host's
 * current task fragment.
 */
package app.core;

class CancelFinalClosureRunnable implements Runnable
{
    final ClosurePresenter.FinalClosureState state;

    CancelFinalClosureRunnable(ClosurePresenter.FinalClosureState state)
    {
        this.state = state;
    }

    @Override
    public void run()
    {
        state.getMachine().getHost().getCurrentTask().dismiss();
    }
}
