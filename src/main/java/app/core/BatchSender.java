package app.core;

import java.util.List;

import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;

/**
 * The signature source for a batch of orders (item type 2): each order, found through
 * OrderLoaderMapper, gets the signature's label and loses its reference (OrderFieldResetter).
 */
public class BatchSender implements StringSink {

    private final List<Long> ids;

    public BatchSender(final List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public void process(final String label) {
        Observable idStream = Observable.create(new OnSubscribeFromIterable(ids));
        Observable.create(new OnSubscribeMap(idStream, new OrderLoaderMapper(this))).subscribe(new OrderFieldResetter(this, label));
    }
}
