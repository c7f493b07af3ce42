/*
 * Flat-map step that turns one loaded status item into a stream of deviation results, one per
 * deviation item, each built by ItemResultMapper from the given rules.
 */
package app.core;

import java.util.List;

class ItemLoaderMapper implements Func1<LoadingStatusItem, Observable<DeviationResult>> {
    final LoadingEquipmentInteractor owner;
    final DeviationRules source;

    ItemLoaderMapper(LoadingEquipmentInteractor owner, DeviationRules source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public Observable<DeviationResult> call(LoadingStatusItem data) {
        List<LoadingDeviationItem> items = data.getItems();
        // Emits the deviation items in list order; an empty list gives a stream that completes
        // with no results.
        Observable observable = Observable.create(new OnSubscribeFromIterable(items));
        ItemResultMapper mapper = new ItemResultMapper(this, data);
        return Observable.create(new OnSubscribeMap(observable, mapper));
    }
}
