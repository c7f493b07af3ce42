/*
 * Acts on the level value read by RoutePresenter.loadSettings: 0 loads the routes, and 1 or 2
 * calls notifyRefresh.
 */
package app.core;

import app.core.SingleSubscriber;

class RouteSubscriber extends SingleSubscriber {
    final RoutePresenter presenter;

    RouteSubscriber(RoutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object res) {
        onEvent((LevelStats.Level2) res);
    }

    public void onEvent(LevelStats.Level2 settings) {
        // Any other value is ignored, and no routes are loaded.
        switch (settings.getValue()) {
            case 0:
                presenter.loadRoutes();
                break;
            case 1:
                presenter.notifyRefresh();
                break;
            case 2:
                presenter.notifyRefresh();
                break;
        }
    }

    @Override
    public void onError(Throwable error) {
        // A failed level read is rethrown as ErrorCodeException 2000 with the cause.
        throw new ErrorCodeException(2000, error);
    }
}
