/*
 * Turns each position pair of an id and a string resource id into the same id plus the resolved
 * text, using the controller's resource lookup; for example (2, r) becomes (2, text of r).
 */
package app.core;

import android.util.Pair;

class PositionTitleMapper implements Func1<Pair<Integer, Integer>, Pair<Integer, String>> {
    /* package */ final TaskFlowController.LoadPositionsState owner;

    PositionTitleMapper(TaskFlowController.LoadPositionsState owner) {
        this.owner = owner;
    }

    @Override
    public Pair<Integer, String> call(Pair<Integer, Integer> complexKind) {
        return toTitle(complexKind);
    }

    public Pair<Integer, String> toTitle(Pair<Integer, Integer> complexKind) {
        return new Pair<>(complexKind.first, owner.getMachine().getResourceString(complexKind.second));
    }
}
