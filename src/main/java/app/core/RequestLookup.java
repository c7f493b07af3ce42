/*
 * Function that casts its argument to LoadingStatusItem and maps it to a LoadingSummary through
 * the presenter's toResultItem; a value of any other type fails the cast.
 */
package app.core;

class RequestLookup implements Func1 {
    final LoadingEquipmentPresenter3 presenter;

    RequestLookup(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public Object call(Object byId) {
        return this.lookupRequest((LoadingStatusItem)byId);
    }

    public LoadingSummary lookupRequest(LoadingStatusItem loadingStatusItem) {
        return this.presenter.toResultItem(loadingStatusItem);
    }
}
