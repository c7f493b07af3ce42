/*
 * Stores the last TaskHeader it receives and, on completion, passes it to showHeader on the
 * position state's owner. If completion arrives with no item, showHeader gets null. onError does
 * nothing.
 */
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
    public void onNext(Object o) {
        setResult((TaskHeader)o);
    }

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void onCompleted() {
        owner.getOwner().showHeader(result);
    }

    public void setResult(TaskHeader result) {
        this.result = result;
    }
}
