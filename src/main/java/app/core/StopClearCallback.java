/*
 * Action that receives no value and reloads the presenter's data to refresh the list.
 */
package app.core;

class StopClearCallback implements Action1<Void> {

    final StopDetailsPresenter3 owner;

    StopClearCallback(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }
    
    @Override
    public void call(Void val) {
        // update the list
        owner.loadData();
    }
}
