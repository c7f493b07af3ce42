package app.core;

import kam.android.lima.daos.StopStatusDao;

/**
 * The remark of the stop status with the given id, read from and written to its row.
 */
public class ObjectRemarkSource extends RemarkRepository {
    private final long stopStatusId;

    public ObjectRemarkSource(long stopStatusId) {
        this.stopStatusId = stopStatusId;
    }

    private static StopStatusDao dao() {
        return DaoManager.INSTANCE.getDaoSession().getStopStatusDao();
    }

    @Override
    public Observable<String> observeRemark() {
        return Observable.fromCallable(() -> dao().load(stopStatusId).getMimeType());
    }

    @Override
    public void save(String remark) {
        TimedEntry status = dao().load(stopStatusId);
        status.setMimeType(remark);
        dao().update(status);
    }
}
