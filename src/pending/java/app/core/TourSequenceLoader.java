package app.core;

import app.core.Observable;

class TourSequenceLoader implements Func1<IdHolder, Observable<String[]>> {

    final TelegramExporter2 exporter;
    final DataStore2.FetchQuery tourSource;

    TourSequenceLoader(TelegramExporter2 exporter, DataStore2.FetchQuery tourSource) {
        this.exporter = exporter;
        this.tourSource = tourSource;
    }

    @Override
    public Observable<String[]> map(IdHolder request) {
        return loadTourSequence(request);
    }

    /**
     * Each order fetched for the request's id becomes one SEQ row, and all of them share the
     * request's count.
     */
    public Observable<String[]> loadTourSequence(final IdHolder request) {
        Observable<MediaItem> orders = tourSource.observeOrders(request.getId());
        SequenceMapper mapper = new SequenceMapper(this, request);
        return Observable.a(new OnSubscribeMap(orders, mapper));
    }
}
