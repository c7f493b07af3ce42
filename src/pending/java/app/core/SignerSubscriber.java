package app.core;

import app.core.Subscriber;
import app.core.sm;

/**
 * Completion results are ignored. Any error is rethrown wrapped with code 2000.
 */
class SignerSubscriber extends Subscriber {

    final SignerPresenterImpl host;

    SignerSubscriber(SignerPresenterImpl host) {
        this.host = host;
    }

    public void onCompleted(Void response) {

    }

    @Override
    public void b(Throwable t) {
        throw new ErrorCodeException(2000, t);
    }

    @Override
    public void d(Object item) {
        onCompleted((Void) item);
    }

    @Override
    public void aT_() {
        sm.a().b(new ShowTaskStatus().setVisible(true));
    }

}
