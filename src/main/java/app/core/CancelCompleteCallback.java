/*
 * Runs when the plugin cancel stream emits and passes control to the presenter's cancel to finish
 * the round.
 */
package app.core;

class CancelCompleteCallback implements Action1<Object> {

    final LogoutReasonPresenterImpl presenter;

    CancelCompleteCallback(LogoutReasonPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public void call(Object o){

        presenter.cancel();
    }
}
