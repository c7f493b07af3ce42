/*
 * Receives the single session result of a status change and routes it by its type code to the
 * matching OrderSelectionPresenter2 handler.
 */
package app.core;

class OrderEventSubscriber extends SingleSubscriber {

    final OrderSelectionPresenter2 presenter;

    OrderEventSubscriber(OrderSelectionPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        handleEvent((SessionInfo3) o);
    }

    @Override
    public void onError(Throwable t) {
        // Failures are rethrown wrapped in an ErrorCodeException rather than shown to the user.
        throw new ErrorCodeException(2000, t);
    }

    public void handleEvent(SessionInfo3 sr) {
        switch(sr.getType()) {
            case 0:
                presenter.handleDefault(sr);
                break;
            case 1:
                presenter.showResult(sr);
                break;
            case 2:
                presenter.finishCancelled(sr);
                break;
            case 3:
                presenter.finishSuccess(sr);
                break;
            case 4:
                presenter.finishSkipped(sr);
                break;
            case 5:
                presenter.finishWithOrderType(sr);
                break;
            case 6:
                presenter.handleNoChange(sr);
                break;
            // Unknown type codes are ignored, leaving the screen and any busy state as they are.
            default:
                break;
        }
    }

}
