/*
 * For one tour request, finds the orders of the package with the request's id in the chain table
 * and maps each through SequenceMapper to a SEQ row. This lets TelegramExporter2 flat-map all
 * requests into a single stream of rows.
 */
package app.core;

import app.core.Observable;

class TourSequenceLoader implements Func1<IdHolder, Observable<String[]>> {

    final TelegramExporter2 exporter;
    final DataStore2.ChainTable tourSource;

    TourSequenceLoader(TelegramExporter2 exporter, DataStore2.ChainTable tourSource) {
        this.exporter = exporter;
        this.tourSource = tourSource;
    }

    @Override
    public Observable<String[]> call(IdHolder request) {
        return loadTourSequence(request);
    }

    public Observable<String[]> loadTourSequence(final IdHolder request) {
        Observable<MediaItem> orders = tourSource.findOrdersByPackage(request.getId());
        SequenceMapper mapper = new SequenceMapper(this, request);
        return Observable.create(new OnSubscribeMap(orders, mapper));
    }
}
