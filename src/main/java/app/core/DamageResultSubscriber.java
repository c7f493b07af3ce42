package app.core;

import app.core.Subscriber;

class DamageResultSubscriber extends Subscriber {

    final TaskFlowController.KindSelectionState owner;

    private TaskHeader result;

    DamageResultSubscriber(TaskFlowController.KindSelectionState kindSelectionState) {
        super();
        owner=kindSelectionState;
    }

    @Override
    public void d(Object o) {
        // Each value overwrites the previous one, so only the last header is shown.
        setResult((TaskHeader)o);
    }

    @Override
    public void b(Throwable throwable) {}

    @Override
    public void aT_() {
        owner.getOwner().showHeader(result);
    }

    public void setResult(TaskHeader result) {
        this.result = result;
    }
}
