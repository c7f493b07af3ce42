/*
 * Handles failures when listing a container's pages: an ApiException only shows the progress view,
 * and any other error raises ErrorCodeException 2000 whose detail names the container id.
 */
package app.core;

class SubscribeErrorCallback implements Action1<Throwable> {
    final BarcodeScanPresenter owner;
    final long containerId;

    SubscribeErrorCallback(BarcodeScanPresenter owner, long containerId) {
        this.owner = owner;
        this.containerId = containerId;
    }

    @Override
    public void call(Throwable throwable) {
        onSubscribeError(throwable);
    }

    public void onSubscribeError(Throwable throwable) {
        if (throwable instanceof ApiException) {
            owner.view.showProgress();
        } else {
            throw new ErrorCodeException(2000).withDetail("Unable to subscribe container " + containerId);
        }
    }
}
