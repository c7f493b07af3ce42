/*
 * Completion clears the busy state, unregisters SAVE_RATING so the next submit builds a new
 * request, and shows the task status; errors are rethrown as ErrorCodeException 2000 and values
 * ignored.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Subscriber;

class SaveRatingCallback extends Subscriber<Void> {

    final RatingPresenter presenter;

    SaveRatingCallback(RatingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onCompleted() {
        presenter.view.setBusy(false);
        RequestRegistry.Instance.unregister("SAVE_RATING");
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(true));
    }

    @Override  public void onError(Throwable t) {
        throw new ErrorCodeException(2000, t);
    }

    public void onSuccess(Void value) {
    }

    @Override
    public void onNext(Void value) {
        onSuccess(value);
    }
}
