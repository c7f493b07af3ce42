/*
 * Implements OrderBatchSource over a fixed list of order ids: fetchBatch builds the batch inside a
 * Single through BatchBuilder2, and applyFields loads each order in list order and writes two
 * fields onto it.
 */
package app.core;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads a batch of orders by id and updates their reference and label fields.
 */
public class OrderBatchSourceImpl implements OrderBatchSource {

    private static final Logger log = LoggerFactory.getLogger(OrderBatchSourceImpl.class);

    final List<Long> orderIds;

    public OrderBatchSourceImpl(List<Long> orderIds) {
        this.orderIds = orderIds;
    }

    @Override
    public Single<OrderBatch3> fetchBatch() {
        BatchBuilder2 task = new BatchBuilder2(this);
        return Single.create(new SingleFromCallable(task));
    }

    /**
     * OrderFieldWriter takes its arguments as token then label, so the first argument here becomes
     * each order's reference and the second its label.
     */
    @Override
    public void applyFields(String label, String token) {
        Observable source = Observable.create(new OnSubscribeFromIterable(orderIds));
        Observable.create(new OnSubscribeMap(source, new OrderIdMapper(this)))
                .subscribe(new OrderFieldWriter(this, label, token));
    }
}
