/*
 * Decides the screen's next step from the projected photo count produced by PhotoCountMapper.
 */
package app.core;

import de.greenrobot.event.EventBus;

class UploadCountObserver implements Action1<Integer> {
    final PhotoDocPresenter presenter;

    UploadCountObserver(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * With the camera cancelled and nothing left, a keep-open-false status event is posted. With
     * nothing left otherwise, the limit hint is posted if the presenter was restored or kept open,
     * and the screen closes if not. Any count above zero, for example 3, starts uploadPhotos.
     */
    @Override
    public void call(Integer count) {
        if (this.presenter.cancelled && count.intValue() <= 0) {
            EventBus.getDefault().post(new ShowTaskStatus().setKeepOpen(false));
        } else if (count.intValue() <= 0) {
            if (this.presenter.restored || this.presenter.keepOpen) {
                this.presenter.postCountChanged();
            } else {
                this.presenter.closeWithCancel();
            }
        } else {
            this.presenter.uploadPhotos();
        }
    }
}
