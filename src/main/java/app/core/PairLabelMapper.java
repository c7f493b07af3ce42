/*
 * Maps a kind option pair of an integer id and a string resource id to the same id paired with
 * that resource's text, resolved through the presenter.
 */
package app.core;

import android.util.Pair;

class PairLabelMapper implements Func1
{
    final TaskFlowPresenter.LoadKindsState kindsState;

    PairLabelMapper(final TaskFlowPresenter.LoadKindsState kindsState)
    {
        this.kindsState = kindsState;
    }

    @Override
    public Object call(final Object input)
    {
        return toLabelPair((Pair) input);
    }

    public Pair<Integer, String> toLabelPair(final Pair<Integer, Integer> mappedKind)
    {
        return new Pair<>(mappedKind.first, kindsState.getMachine().resolveString(mappedKind.second));
    }
}
