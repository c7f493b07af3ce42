/*
 * Gathers every emitted sub-status option, hands the list to the flow's machine on completion, and
 * branches on its size.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class StatusObserver extends Subscriber<StatusOption> {
    private final List<StatusOption> items = new ArrayList<StatusOption>();

    final TaskFlow.SubStatusLoadState state;

    StatusObserver(TaskFlow.SubStatusLoadState state) {
        this.state = state;
    }

    public void addItem(StatusOption option) {
        this.items.add(option);
    }

    /**
     * No options call finishWithSubStatus, exactly one calls selectFirstSubStatus, and two or more
     * call goBackToStatuses.
     */
    @Override
    public void onCompleted() {
        this.state.getMachine().hideLoading();
        this.state.getMachine().setSubStatuses(this.items);
        if (this.state.getMachine().getSubStatuses().isEmpty()) {
            this.state.finishWithSubStatus();
        } else if (this.state.getMachine().getSubStatuses().size() == 1) {
            this.state.selectFirstSubStatus();
        } else {
            this.state.goBackToStatuses();
        }
    }

    /**
     * A load failure is logged with its cause, and the flow is finished as cancelled.
     */
    @Override
    public void onError(Throwable throwable) {
        this.state.getMachine().log.error("Failed to load status!", throwable);
        this.state.getMachine().finishCancelled();
    }

    @Override
    public void onNext(StatusOption option) {
        addItem(option);
    }
}
