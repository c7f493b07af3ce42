/*
 * Ends a save. On either outcome it clears busy and removes SAVE_COD from RequestRegistry, so the
 * next confirm starts a new request. Success posts a shown ShowTaskStatus, and failure rethrows
 * with code 2000.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Subscriber;

class CodSaveObserver extends Subscriber<Void> {
    final CodListPresenter presenter;

    CodSaveObserver(CodListPresenter cod) {
        presenter = cod;
    }

    @Override
    public void onNext(Void aVoid) {
    }

    @Override
    public void onError(Throwable t) {
        presenter.view.setBusy(false);
        RequestRegistry.Instance.unregister("SAVE_COD");
        throw new ErrorCodeException(2000, t);
    }

    @Override
    public void onCompleted() {
        presenter.view.setBusy(false);
        RequestRegistry.Instance.unregister("SAVE_COD");
        EventBus.getDefault().post(new ShowTaskStatus().setShown(true));
    }
}
