/*
 * Subscriber that keeps the last result of the presenter's reload and acts only when the stream
 * completes.
 */
package app.core;

import de.greenrobot.event.EventBus;

class LoadingEquipmentObserver extends Subscriber<ResultBuilder> {

    final LoadingEquipmentPresenter5 presenter;
    private ResultBuilder data;

    LoadingEquipmentObserver(LoadingEquipmentPresenter5 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultBuilder value) {
        setData(value);
    }

    @Override
    public void onCompleted() {
        // With no result the dismissed ids are cleared and an event bus message asks for the task
        // status to be shown.
        if (data == null) {
            presenter.dismissedIds.clear();
            EventBus.getDefault().post(new ShowTaskStatus().withVisible(true));
            return;
        }
        ResultStatus target = data.getTarget();
        // A result without a target ends with no action.
        if (target == null) {
            return;
        }
        switch (target.getCode()) {
            case 2014:
                // For code 2014 the content is hidden unless the presenter's status is 2; at
                // status 2 the dismissed ids are cleared and the task status is shown.
                if (presenter.status != 2) {
                    presenter.view.hideContent();
                } else {
                    presenter.dismissedIds.clear();
                    EventBus.getDefault().post(new ShowTaskStatus().withVisible(true));
                }
                break;
            default:
                // Any other code is logged, and the code and the location type are shown on the
                // view.
                presenter.log.warn("Loading equipment is not valid, {}", target);
                StopDetailView3 view = presenter.view;
                view.showCount(target.getCode());
                view.showTitleText(data.getLocation().getType());
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors are rethrown wrapped with code 2000 instead of being handled here.
        throw new ErrorCodeException(2000, t);
    }

    public void setData(ResultBuilder data) {
        this.data = data;
    }
}
