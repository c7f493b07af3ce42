/*
 * Collects the labelled pairs emitted while LoadKindsState loads. On completion it hides the busy
 * indicator, stores the pairs as the presenter's positions and moves on: to loading tasks when
 * nothing arrived, otherwise to position selection. A load error is logged and reported to the
 * view as a failure.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

class KindLoadSubscriber extends Subscriber<Pair<Integer, String>>
{
    final TaskFlowPresenter.LoadKindsState kindsState;
    /**
     * Keeps items in arrival order; setPositions copies the list, so later additions here would
     * not reach the presenter.
     */
    private final List<Pair<Integer, String>> loaded;

    KindLoadSubscriber(final TaskFlowPresenter.LoadKindsState kindsState)
    {
        this.kindsState = kindsState;
        this.loaded = new ArrayList<>();
    }

    @Override
    public void onCompleted()
    {
        kindsState.getMachine().hideLoading();

        kindsState.getMachine().setPositions(loaded);
        if (kindsState.getMachine().getPositions().isEmpty())
        {
            // nothing to select, go on to the tasks
            kindsState.goToTasks();
        }
        else
        {
            // go to option selection after kind was selected
            kindsState.goToPositions();
        }
    }

    @Override
    public void onError(final Throwable error)
    {
        kindsState.getMachine().log.error("Failed to load kind!", error);
        kindsState.getMachine().showFailure();
    }

    @Override
    public void onNext(final Pair<Integer, String> summaryInfoPair)
    {
        loaded.add(summaryInfoPair);
    }
}
