/*
 * Final subscriber of the presenter's reloadItems chain: it stores the value it receives and acts
 * only when the stream completes. With no result it clears the presenter's dismissed codes and
 * posts a busy task status. With a status code of 2014 it hides the content. Any other code is
 * logged as a warning and shown together with the location type.
 */
package app.core;

import de.greenrobot.event.EventBus;

class EquipmentLoadSubscriber extends Subscriber<ResultBuilder> {

    final EquipmentLoadingPresenter presenter;
    /**
     * reloadItems ends with singleOrDefault(null), so when no result passes the filter, onNext
     * delivers null and onCompleted takes the empty branch.
     */
    private ResultBuilder latestResult;

    EquipmentLoadSubscriber(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ResultBuilder resultBuilder) {
        setLatestResult(resultBuilder);
    }

    @Override
    public void onCompleted() {
        if (latestResult == null) {
            presenter.dismissedIds.clear();
            EventBus.getDefault().post(new ShowTaskStatus().setBusy(true));
        }
        else {
            ResultStatus target = latestResult.getTarget();
            if (target != null) {
                switch (target.getCode()) {
                    case 2014:
                        presenter.view.hideContent();
                        break;
                    default:
                        presenter.log.warn("Loading equipment is not valid, {}", target);
                        presenter.view.showCount(target.getCode());
                        presenter.view.showTitleText(latestResult.getLocation().getType());
                }
            }
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // Errors are not handled here; they are rethrown wrapped with code 2000.
        throw new ErrorCodeException(2000, throwable);
    }

    public void setLatestResult(ResultBuilder latestResult) {
        this.latestResult = latestResult;
    }
}
