/*
 * Turns each kind pair of an id and a string resource id into the same id plus the resolved text,
 * through the controller's resource lookup; for example (3, r) becomes (3, text of r).
 */
package app.core;

import android.util.Pair;

class KindTitleMapper implements Func1<Pair<Integer, Integer>, Pair<Integer, String>> {
    /* package */ final TaskFlowController.LoadKindsState owner;

    KindTitleMapper(TaskFlowController.LoadKindsState owner) {
        this.owner = owner;
    }

    @Override
    public Pair<Integer, String> call(Pair<Integer, Integer> complexKind) {
        return toKindTitle(complexKind);
    }

    public Pair<Integer, String> toKindTitle(Pair<Integer, Integer> complexKind) {
        return new Pair<>(complexKind.first, owner.getMachine().getResourceString(complexKind.second));
    }
}
