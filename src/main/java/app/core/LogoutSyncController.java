/*
 * Logout plugin that hands out a LogoutApprovalChecker2 and can push pending stops through
 * StopSyncTask. setAllowOverride stores the flag that getApprovalChecker copies into each new
 * checker. It must therefore be set beforehand, because a checker already handed out keeps the old
 * value.
 */
package app.core;

public class LogoutSyncController implements LogoutPlugin {
    final StopCountRepository repository;
    private final String clientNumber = "100";
    private final String deliveryNumber = "0";
    private boolean loggedOut;

    public LogoutSyncController() {
        this.repository = new StopCountModule(DataProviderLocator.Instance.getDataProvider());
    }

    @Override
    public LogoutApprovalChecker getApprovalChecker() {
        return new LogoutApprovalChecker2(loggedOut);
    }

    @Override
    public Single<Void> prepare() {
        return null;
    }

    @Override
    public Single<Void> grant() {
        return null;
    }

    @Override
    public Single<Void> cancel() {
        return null;
    }

    /**
     * Returns a deferred Single, so StopSyncTask runs only when it is subscribed, on the
     * subscribing thread.
     */
    public Single<Void> syncNow() {
        return syncStops();
    }

    public void setAllowOverride(boolean allowOverride){
        this.loggedOut = allowOverride;
    }


    private Single<Void> syncStops() {
        StopSyncTask task = new StopSyncTask(this);
        return Single.create(new SingleFromCallable(task));
    }

}
