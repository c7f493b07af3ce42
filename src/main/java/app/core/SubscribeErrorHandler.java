/*
 * Handles subscription errors for a container presenter. An ApiException makes the container's
 * view show its loading state. Any other throwable is turned into ErrorCodeException 2000 naming
 * the container id.
 */
package app.core;

import app.core.Action1;

class SubscribeErrorHandler implements Action1 {

    //region - Fields

    final ContainerPresenter2 container;

    //endregion

    //region - Implementation

    SubscribeErrorHandler(ContainerPresenter2 container) {
        this.container = container;
    }

    @Override
    public void call(Object o) {
        // The raw argument is cast, so a non-Throwable value throws ClassCastException.
        handleError((Throwable) o);
    }

    public void handleError(Throwable e) {

        if (!(e instanceof ApiException)) {

            throw new ErrorCodeException(2000)
                    .withDetail("Unable to subscribe container " + this.container.containerId);
        }

        this.container.view.showLoading();
    }

    //endregion

}
