/*
 * Photo document presenter whose save click calls commitChanges with false; construction and all
 * other behaviour come from PhotoDocPresenter.
 */
package app.core;

public class PhotoPresenterImpl2 extends PhotoDocPresenter {

    public PhotoPresenterImpl2(
            PhotoDocView view,
            StatusSource source,
            BulkReadable reader,
            SubscribeSchedulerProvider subscribeScheduler,
            ObserveSchedulerProvider observeScheduler) {
        super(view, source, reader, subscribeScheduler, observeScheduler);
    }

    @Override
    public void onSaveClicked() {
        commitChanges(false);
    }
    
}
