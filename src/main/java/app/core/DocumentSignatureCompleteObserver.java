/*
 * Finishes a document-signature save. On completion it clears the busy state and removes
 * SAVE_SIGNATURE from the request registry, so a later save builds a new request. It then posts
 * ShowTaskStatus with visibility true. Emitted values are ignored, and errors are rethrown as
 * ErrorCodeException 2000.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Subscriber;

class DocumentSignatureCompleteObserver extends Subscriber {
  final DocumentSignaturePresenter presenter;

  DocumentSignatureCompleteObserver(final DocumentSignaturePresenter presenter) {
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
