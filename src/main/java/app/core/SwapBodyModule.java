/*
 * Logout plugin for swap body data. prepare and cancel complete at once with null. grant returns a
 * Single that, once subscribed, deletes all stored swap body photos, then damages, then swap
 * bodies. getApprovalChecker returns a new TaskProvider on each call.
 */
package app.core;

public class SwapBodyModule implements LogoutPlugin {

    @Override
    public LogoutApprovalChecker getApprovalChecker() {
        return new TaskProvider();
    }

    @Override
    public Single<Void> prepare() {
        return new ScalarSynchronousSingle<Void>((Void) null);
    }

    @Override
    public Single<Void> cancel() {
        return new ScalarSynchronousSingle<Void>((Void) null);
    }

    @Override
    public Single<Void> grant() {
        return initializeAsync();
    }

    protected Single<Void> initializeAsync() {
        InitTask task = new InitTask(this);
        // Nothing is deleted until the Single is subscribed, because SingleFromCallable calls the
        // task only then.
        return Single.create(new SingleFromCallable(task));
    }

    final void initTrackers() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        session.getSwapBodyPhotoDao().deleteAll();
        session.getSwapBodyDamageDao().deleteAll();
        session.getSwapBodyDao().deleteAll();
    }
}
