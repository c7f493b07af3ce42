/*
 * Runnable that PreClosureState posts on a back press; when run, it calls dismiss on the host's
 * current task fragment.
 */
package app.core;

class CancelPreClosureRunnable implements Runnable
{
    final ClosurePresenter.PreClosureState state;

    CancelPreClosureRunnable(ClosurePresenter.PreClosureState state)
    {
        this.state = state;
    }

    @Override
    public void run()
    {
        ((ClosurePresenter) state.getMachine()).getHost().getCurrentTask().dismiss();
    }
}
