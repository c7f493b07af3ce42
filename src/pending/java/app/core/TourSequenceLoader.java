package app.core;

import app.core.aVV;

class TourSequenceLoader implements Mapper<IdHolder, aVV<String[]>> {

    final TelegramExporter2 exporter;
    final DataStore2.ChainTable tourSource;

    TourSequenceLoader(TelegramExporter2 exporter, DataStore2.ChainTable tourSource) {
        this.exporter = exporter;
        this.tourSource = tourSource;
    }

    @Override
    public aVV<String[]> map(IdHolder request) {
        return loadTourSequence(request);
    }

    /**
     * Each order fetched for the request's id becomes one SEQ row, and all of them share the
     * request's count.
     */
    public aVV<String[]> loadTourSequence(final IdHolder request) {
        aVV<MediaItem> orders = tourSource.findOrdersByPackage(request.getId());
        SequenceMapper mapper = new SequenceMapper(this, request);
        return aVV.a(new MappedSource(orders, mapper));
    }
}
