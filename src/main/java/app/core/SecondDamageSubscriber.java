package app.core;

import app.core.Subscriber;

class SecondDamageSubscriber extends Subscriber<SummaryItem> {

    final TaskFlowPresenter.KindSelectState owner;
    private SummaryItem value;

    SecondDamageSubscriber(TaskFlowPresenter.KindSelectState owner) {
        this.owner = owner;
    }

    @Override
    public void aT_() {
        owner.getPresenter().showTaskInfo(value);
    }

    /**
     * Errors are ignored; showTaskInfo is not called.
     */
    @Override
    public void b(Throwable throwable) {

    }

    @Override
    public void d(SummaryItem value) {
        this.value = value;
    }

}
