/*
 * Stores the last TaskHeader it receives and, on completion, passes it to showHeader on the kind
 * selection state's owner. If completion arrives with no item, showHeader gets null. onError does
 * nothing.
 */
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
