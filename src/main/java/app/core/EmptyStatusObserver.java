/*
 * Gathers every emitted status option into a local list and, on completion, hands the list to the
 * flow's machine.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class EmptyStatusObserver extends Subscriber<StatusOption> {
    private final List<StatusOption> items = new ArrayList<StatusOption>();

    final TaskFlow.StatusLoadState state;

    EmptyStatusObserver(TaskFlow.StatusLoadState state) {
        this.state = state;
    }

    public void addItem(StatusOption option) {
        this.items.add(option);
    }

    /**
     * An empty result finishes the flow as cancelled; otherwise the status selection is shown.
     */
    @Override
    public void onCompleted() {
        this.state.getMachine().hideLoading();
        this.state.getMachine().setStatuses(this.items);
        if (this.state.getMachine().getStatuses().isEmpty()) {
            this.state.finishCancelled();
        } else {
            this.state.showStatusSelection();
        }
    }

    /**
     * On error, loading is not hidden here; the failure is logged and shown by the view.
     */
    @Override
    public void onError(Throwable throwable) {
        this.state.getMachine().log.error("Failed to load status!");
        this.state.getMachine().view().showFailure(throwable);
    }

    @Override
    public void onNext(StatusOption option) {
        addItem(option);
    }
}
