/*
 * Error callback attached to the header load in PhoneAvisPresenterImpl. It casts the value to
 * Throwable and then does nothing with it.
 */
package app.core;

class SendErrorListener implements Action1 {
    final PhoneAvisPresenterImpl presenter;

    SendErrorListener(PhoneAvisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object throwable) {
        accept((Throwable) throwable);
    }

    public void accept(Throwable throwable) {
        // errors are ignored
    }
}
