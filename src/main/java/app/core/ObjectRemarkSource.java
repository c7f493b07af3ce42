package app.core;

import kam.android.lima.daos.StopStatusDao;

/**
 * The remark of the order with the given id (the id its remark task gets from
 * ActionItemProvider.buildItem), kept in the remark of the stop status its order status belongs to.
 */
public class ObjectRemarkSource extends RemarkRepository {
    private final long orderId;

    public ObjectRemarkSource(long orderId) {
        this.orderId = orderId;
    }

    private static StopStatusDao dao() {
        return DaoManager.INSTANCE.getDaoSession().getStopStatusDao();
    }

    private StopStatus stopStatus() {
        return dao().load(StoreHolder2.Instance.getStore().getChainTable().getOrderStatus(orderId).getUpdatedAt());
    }

    @Override
    public Observable<String> observeRemark() {
        return Observable.fromCallable(() -> stopStatus().getMimeType());
    }

    @Override
    public void save(String remark) {
        StopStatus status = stopStatus();
        status.setMimeType(remark);
        dao().update(status);
    }
}
