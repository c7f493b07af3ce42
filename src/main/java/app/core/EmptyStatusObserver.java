package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers emitted options and acts only on completion: an empty list finishes at once, otherwise
 * the pick step opens.
 */
class EmptyStatusObserver extends Subscriber<StatusOption> {
    private final List<StatusOption> items = new ArrayList<StatusOption>();

    final TaskFlow.StatusLoadState state;

    EmptyStatusObserver(TaskFlow.StatusLoadState state) {
        this.state = state;
    }

    public void addItem(StatusOption option) {
        this.items.add(option);
    }

    @Override
    public void onCompleted() {
        ((TaskFlow) this.state.getMachine()).hideLoading();
        ((TaskFlow) this.state.getMachine()).setStatuses(this.items);
        if (((TaskFlow) this.state.getMachine()).getStatuses().isEmpty()) {
            this.state.finishCancelled();
        } else {
            this.state.showStatusSelection();
        }
    }

    /**
     * Unlike StatusObserver, a load failure is shown in the view instead of cancelling the flow.
     */
    @Override
    public void onError(Throwable throwable) {
        ((TaskFlow) this.state.getMachine()).log.error("Failed to load status!");
        ((TaskFlow) this.state.getMachine()).view().showFailure(throwable);
    }

    @Override
    public void onNext(StatusOption option) {
        addItem(option);
    }
}
