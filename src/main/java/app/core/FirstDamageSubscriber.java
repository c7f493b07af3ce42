/*
 * Subscriber for PositionSelectState that keeps the last SummaryItem emitted and, on completion,
 * shows it through the owner's presenter. Errors are ignored, and if nothing was emitted,
 * showTaskInfo receives null.
 */
package app.core;

import app.core.Subscriber;

class FirstDamageSubscriber extends Subscriber {

    final TaskFlowPresenter.PositionSelectState owner;
    private SummaryItem value;

    FirstDamageSubscriber(TaskFlowPresenter.PositionSelectState owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object value) {
        setValue((SummaryItem) value);
    }

    @Override
    public void onCompleted() {
        owner.getPresenter().showTaskInfo(value);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    public void setValue(SummaryItem value) {
        this.value = value;
    }
}
