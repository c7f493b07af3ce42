package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aXd;
import app.core.aXe;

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
        aVV idStream = aVV.a(new aXe(ids));
        aVV.a(new aXd(idStream, new OrderLoaderMapper(this))).b(new OrderFieldResetter(this, label));
    }
}
