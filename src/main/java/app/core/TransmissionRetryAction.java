/*
 * Runs when the transmission stream completes, once the file store is empty, and notifies the
 * model through onStarted.
 */
package app.core;

class TransmissionRetryAction implements Action0 {

    final TransmissionPresenterImpl presenter;

    TransmissionRetryAction(TransmissionPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public void call(){

        presenter.model.onStarted();
    }
}
