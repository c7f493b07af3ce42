package app.core;

/**
 * Maps a {@link LogoutPlugin} to its prepare procedure.
 */
class LogoutPreparePluginMapper implements Func1<LogoutPlugin, Observable<Void>> {

    final LogoutApprovalPresenterImpl presenter;

    LogoutPreparePluginMapper(LogoutApprovalPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public Observable<Void> call(LogoutPlugin plugin){

        return preparePlugin(plugin);
    }

    /**
     * Called once per plugin; a null prepare result is allowed and handled below.
     */
    public Observable<Void> preparePlugin(LogoutPlugin plugin){

        presenter.log.debug("Call PREPARE on plugin <{}>.", plugin.getClass().getName());
        Single<Void> prepare = plugin.prepare();
        if (prepare == null){

            // No prepare means nothing to wait for.
            // A single item is emitted to keep the stream going.
            return ScalarSynchronousObservable.create((Void) null);
        }
        else{

            return Observable.create(new SingleToObservable(prepare.onSubscribe));
        }
    }
}
