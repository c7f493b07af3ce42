package app.core;

/**
 * Maps a {@link LogoutPlugin} to its canceling procedure.
 */
class LogoutCancelPluginMapper implements Func1<LogoutPlugin, Observable<?>> {

    final LogoutReasonPresenterImpl presenter;

    LogoutCancelPluginMapper(LogoutReasonPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public Observable<?> call(LogoutPlugin plugin){

        return cancelPlugin(plugin);
    }

    /**
     * Called once per plugin; the log line names the plugin class so each cancel call can be
     * traced.
     */
    public Observable<?> cancelPlugin(LogoutPlugin plugin){

        presenter.log.debug("Call CANCELLED on plugin <{}>.", plugin.getClass().getName());
        Single<Void> cancel = plugin.cancel();
        if (cancel == null){
            // No cancel procedure: emit a single item so the stream goes on.
            return ScalarSynchronousObservable.create((Void) null);
        }
        else{
            return Observable.create(new SingleToObservable(cancel.onSubscribe));
        }
    }
}
