/*
 * Maps a pair of kind id and string resource id to the same id with its text, resolved through the
 * task-flow presenter's getString.
 */
package app.core;

import android.util.Pair;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class KindMapper implements Func1<Pair<Integer, Integer>, Pair<Integer, String>> {

    final TaskFlowPresenter.LoadPositionsState presenter;

    @Override public Pair<Integer, String> call(Pair<Integer, Integer> input) {
        return new Pair<>(input.first, presenter.getPresenter().getString(input.second));
    }

}
