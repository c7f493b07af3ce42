/*
 * Order batch over a fixed id list. fetchBatch builds an OrderBatch3 lazily through BatchBuilder
 * inside a Single. applyFields subscribes inside the method, looking each id up in StopDataHolder
 * and overwriting the subtitle and summary of each result.
 */
package app.core;

import java.util.List;

import app.core.Observable;
import app.core.Single;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.SingleFromCallable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderBatch2 implements OrderBatchSource {

    private static final Logger logger = LoggerFactory.getLogger(OrderBatch2.class);

    final List<Long> ids;

    public OrderBatch2(final List<Long> ids) {
        this.ids = ids;
    }

    @Override
    public Single<OrderBatch3> fetchBatch() {
        return Single.create(new SingleFromCallable(new BatchBuilder(this)));
    }

    @Override
    public void applyFields(final String subtitle, final String summary) {
        List<Long> ids = this.ids;
        Observable idStream = Observable.create(new OnSubscribeFromIterable(ids));
        Observable.create(new OnSubscribeMap(idStream, new ItemByIdLoader(this))).subscribe(new FieldUpdater(this, subtitle, summary));
    }
}
