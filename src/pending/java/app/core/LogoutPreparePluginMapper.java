package app.core;

/**
 * Maps a {@link LogoutPlugin} to its prepare procedure.
 */
class LogoutPreparePluginMapper implements aWC<LogoutPlugin, aVV<Void>> {

    final LogoutApprovalPresenterImpl presenter;

    LogoutPreparePluginMapper(LogoutApprovalPresenterImpl presenter){

        this.presenter = presenter;
    }

    @Override
    public aVV<Void> c(LogoutPlugin plugin){

        return preparePlugin(plugin);
    }

    /**
     * Called once per plugin; a null prepare result is allowed and handled below.
     */
    public aVV<Void> preparePlugin(LogoutPlugin plugin){

        presenter.log.debug("Call PREPARE on plugin <{}>.", plugin.getClass().getName());
        aWa<Void> prepare = plugin.prepare();
        if (prepare == null){

            // No prepare means nothing to wait for.
            // A single item is emitted to keep the stream going.
            return aZk.c(null);
        }
        else{

            return aVV.a(new aYw(prepare.e));
        }
    }
}
