/*
 * Success callback for the phone AVIS send. It shows the finished toast through onSendSuccess,
 * then finishes the screen with RESULT_OK, in that order.
 */
package app.core;

class SendSuccessListener implements Action1 {
    final PhoneAvisPresenterImpl presenter;

    SendSuccessListener(PhoneAvisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object payload) {
        accept((Void) payload);
    }

    public void accept(Void payload) {
        presenter.view.onSendSuccess();
        presenter.view.finishWithResult();
    }
}
