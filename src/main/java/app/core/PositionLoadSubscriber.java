/*
 * Collects the titled position pairs that the positions load emits. On completion it hides
 * progress, stores a copy in the controller and branches on whether any position arrived. A load
 * error is logged and cancels the flow.
 */
package app.core;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

class PositionLoadSubscriber extends Subscriber<Pair<Integer, String>> {
    /* package */ final TaskFlowController.LoadPositionsState owner;
    private final List<Pair<Integer, String>> positions = new ArrayList<>();

    PositionLoadSubscriber(TaskFlowController.LoadPositionsState owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Pair<Integer, String> complexKind) {
        addPosition(complexKind);
    }

    @Override
    public void onCompleted() {
        owner.getMachine().hideLoading();

        owner.getMachine().setPositions(positions);

        // An empty list is not treated as a failure: the load state goes straight on to loading
        // tasks with whatever position is already selected.
        if (owner.getMachine().getPositions().isEmpty()) {
            owner.onPositionsEmpty();
        } else {
            owner.onPositionsLoaded();
        }
    }

    @Override
    public void onError(Throwable t) {
        owner.getMachine().log.error("Failed to load kind!", t);
        owner.getMachine().onTasksCancelled();
    }

    public void addPosition(Pair<Integer, String> complexKind) {
        positions.add(complexKind);
    }
}
