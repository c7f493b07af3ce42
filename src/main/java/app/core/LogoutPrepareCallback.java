/*
 * On the prepare stream's result, lets the presenter clear the registry entry, end the busy state
 * and notify the model.
 */
package app.core;

class LogoutPrepareCallback implements Action1<Void> {

    final LogoutApprovalPresenterImpl presenter;

    LogoutPrepareCallback(LogoutApprovalPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public void call(Void o){

        onPrepared(o);
    }

    public void onPrepared(Void v){

        presenter.onPrepareFinished();
    }
}
