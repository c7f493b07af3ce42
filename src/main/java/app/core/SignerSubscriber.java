/*
 * Subscriber for SignerPresenterImpl: each item goes to a Void overload that does nothing,
 * completion posts a visible ShowTaskStatus event, and any error is rethrown wrapped in
 * ErrorCodeException with code 2000.
 */
package app.core;

import de.greenrobot.event.EventBus;
import app.core.Subscriber;

class SignerSubscriber extends Subscriber {

    final SignerPresenterImpl host;

    SignerSubscriber(SignerPresenterImpl host) {
        this.host = host;
    }

    public void onCompleted(Void response) {

    }

    @Override
    public void onError(Throwable t) {
        throw new ErrorCodeException(2000, t);
    }

    @Override
    public void onNext(Object item) {
        onCompleted((Void) item);
    }

    @Override
    public void onCompleted() {
        EventBus.getDefault().post(new ShowTaskStatus().setVisible(true));
    }

}
