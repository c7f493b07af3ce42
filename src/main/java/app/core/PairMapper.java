/*
 * Converts a string pair into a status option, passing the pair's first value and then its second
 * value to the StatusOption constructor, in that order.
 */
package app.core;

import android.util.Pair;

class PairMapper implements Func1<Pair<String, String>, StatusOption> {
    final TaskFlow.SubStatusLoadState state;

    PairMapper(TaskFlow.SubStatusLoadState state) {
        this.state = state;
    }

    @Override
    public StatusOption call(Pair<String, String> pair) {
        return toItem(pair);
    }

    public StatusOption toItem(Pair<String, String> pair) {
        return new StatusOption(pair.first, pair.second);
    }
}
