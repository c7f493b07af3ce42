package app.core;

import app.core.Subscriber;

class DamageOptionSubscriber extends Subscriber {

    final TaskFlowController.PositionState owner;

    private TaskHeader result;

    DamageOptionSubscriber(TaskFlowController.PositionState positionState) {
        super();
        owner=positionState;
    }

    @Override
    public void d(Object o) {
        // Only the last value received is kept.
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
