/*
 * Logs a stream error and shows it in a dialog: an ErrorCodeException supplies its own code, and
 * anything else is reported as code 2000.
 */
package app.core;

class TransmissionErrorHandler implements Action1<Throwable> {

    final TransmissionPresenterImpl presenter;

    TransmissionErrorHandler(TransmissionPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public void call(Throwable o){

        onError(o);
    }

    public void onError(Throwable o){

        presenter.log.error("Error while observing data transmission.", o);
        if (o instanceof ErrorCodeException){
            presenter.view.showError(((ErrorCodeException) o).getErrorCode());
            return;
        }
        presenter.view.showError(2000);
    }
}
