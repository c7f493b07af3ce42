package app.core;

import java.util.List;

class ItemLoaderMapper implements Func1<LoadingStatusItem, Observable<ResultItem>> {
    final LoadingEquipmentInteractor owner;
    final ResultItemLoader source;

    ItemLoaderMapper(LoadingEquipmentInteractor owner, ResultItemLoader source) {
        this.owner = owner;
        this.source = source;
    }

    /**
     * Emits one ResultItem per deviation item of the status item, in list order. An empty list
     * emits nothing.
     */
    @Override
    public Observable<ResultItem> apply(LoadingStatusItem data) {
        List<LoadingDeviationItem> items = data.getItems();
        Observable observable = Observable.create(new OnSubscribeFromIterable(items));
        ItemResultMapper mapper = new ItemResultMapper(this, data);
        return Observable.create(new OnSubscribeMap(observable, mapper));
    }
}
