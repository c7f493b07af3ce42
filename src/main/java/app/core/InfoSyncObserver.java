/*
 * Observer that ignores the single empty item and maps completion to the fragment's onSuccess and
 * an error to its onFailure.
 */
package app.core;

class InfoSyncObserver implements Observer<Void> {
    final InfoSyncFragment owner;

    InfoSyncObserver(InfoSyncFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(final Void data) {
    }

    @Override
    public void onCompleted() {
        owner.onSuccess();
    }

    @Override
    public void onError(final Throwable throwable) {
        owner.onFailure();
    }
}
