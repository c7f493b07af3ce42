package app.core;

/**
 * Forwards to InfoSyncFragment's onSuccess or onFailure and nothing else.
 */
class InfoSyncObserver implements Observer<Void> {
    final InfoSyncFragment owner;

    InfoSyncObserver(InfoSyncFragment owner) {
        this.owner = owner;
    }

    @Override
    public void d(final Void data) {
    }

    @Override
    public void aT_() {
        owner.onSuccess();
    }

    @Override
    public void b(final Throwable throwable) {
        owner.onFailure();
    }
}
