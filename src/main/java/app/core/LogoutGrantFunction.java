package app.core;

/**
 * The logout grant request of LogoutGrantPresenter: runs LogoutGrantedTask on the scheduler the
 * stream is subscribed on.
 */
class LogoutGrantFunction implements Func1<Integer, Void> {

    final LogoutGrantPresenter presenter;

    LogoutGrantFunction(LogoutGrantPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call(Integer request) {
        new LogoutGrantedTask(this).run();
        return null;
    }
}
