/*
 * Typed version of FirstDamageSubscriber for KindSelectState. It keeps the last SummaryItem
 * emitted and shows it through the owner's presenter on completion, or null if none arrived.
 * Errors are ignored.
 */
package app.core;

import app.core.Subscriber;

class SecondDamageSubscriber extends Subscriber<SummaryItem> {

    final TaskFlowPresenter.KindSelectState owner;
    private SummaryItem value;

    SecondDamageSubscriber(TaskFlowPresenter.KindSelectState owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
        owner.getPresenter().showTaskInfo(value);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onNext(SummaryItem value) {
        this.value = value;
    }

}
