/*
 * Collects the titled kind pairs that the kinds load emits. On completion it hides the progress
 * indicator and stores a copy in the controller. It then lets the load state choose the next step
 * by whether any kind arrived. A load error is logged and cancels the flow through the controller.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

class KindLoadSubscriber2 extends Subscriber<Pair<Integer, String>> {
    /* package */ final TaskFlowController.LoadKindsState owner;
    private final List<Pair<Integer, String>> kinds = new ArrayList<>();

    KindLoadSubscriber2(TaskFlowController.LoadKindsState owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Pair<Integer, String> complexKind) {
        addKind(complexKind);
    }

    @Override
    public void onCompleted() {
        owner.getMachine().hideLoading();

        // The emptiness check below reads the controller's copy. With zero emitted pairs, the load
        // state takes its empty path instead of showing a picker.
        owner.getMachine().setKinds(kinds);

        if (owner.getMachine().getKinds().isEmpty()) {
            owner.onKindsEmpty();
        } else {
            owner.onKindsLoaded();
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.getMachine().log.error("Failed to load kind!", t);
        owner.getMachine().onTasksCancelled();
    }

    public void addKind(Pair<Integer, String> complexKind) {
        kinds.add(complexKind);
    }
}
