/*
 * Finishes an on-display signature save. On completion it clears the busy state, unregisters
 * SAVE_SIGNATURE so the next save builds a new request, and posts ShowTaskStatus with visibility
 * true. Emitted values are ignored, and errors become ErrorCodeException 2000.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Subscriber;

class SaveSignatureCompleteObserver extends Subscriber {
  final SignaturePresenter3 presenter;

  SaveSignatureCompleteObserver(final SignaturePresenter3 presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onNext(final Object res) {
    onSaved((Void) res);
  }

  @Override
  public void onCompleted() {
    presenter.view.setBusy(false);
    RequestRegistry.Instance.unregister("SAVE_SIGNATURE");
    EventBus.getDefault().post(new ShowTaskStatus().setVisible(true));
  }

  @Override
  public void onError(final Throwable thw) {
    throw new ErrorCodeException(2000, thw);
  }

  public void onSaved(final Void res) {}
}
