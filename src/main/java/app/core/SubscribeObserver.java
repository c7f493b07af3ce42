/*
 * Observer for a container subscribe request: on completion the view shows its content and the
 * list reloads. On error the content is shown first, then an ApiException shows progress and any
 * other error is thrown as ErrorCodeException 2000 with the cause.
 */
package app.core;

import java.util.List;

class SubscribeObserver extends Subscriber<List<Long>> {
    final BarcodeScanPresenter owner;

    SubscribeObserver(BarcodeScanPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(List<Long> ids) {
        onSubscribeCompleted(ids);
    }

    public void onSubscribeCompleted(List<Long> ids) {
    }

    @Override
    public void onError(Throwable throwable) {
        owner.view.showContent();
        if (throwable instanceof ApiException) {
            owner.view.showProgress();
        } else {
            throw new ErrorCodeException(2000, throwable);
        }
    }

    @Override
    public void onCompleted() {
        owner.view.showContent();
        owner.refreshItems();
    }
}
