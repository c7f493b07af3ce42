/*
 * Performs a granted logout in a fixed order: sync login settings, run each active plugin's grant,
 * notify the session watchers, then log out. Each grant Single is waited on before the next plugin
 * starts, so run blocks its calling thread. Plugins that return null are skipped.
 */
package app.core;

import java.util.List;

/**
 * A task that is invoked if all plugins granted the logout.
 */
class LogoutGrantedTask implements Runnable {

    final LogoutGrantFunction owner;

    LogoutGrantedTask(LogoutGrantFunction owner){

        this.owner = owner;
    }

    @Override
    public void run(){

        owner.presenter.view2.getDataStore().getSettingsApi().syncLogin();

        final List<LogoutPlugin> plugins = owner.presenter.view2.getActivePlugins();
        for (LogoutPlugin plugin : plugins) {
            owner.presenter.log.debug("Call GRANTED on plugin <{}>.", plugin.getClass().getName());
            Single<Void> observable = plugin.grant();
            if (observable != null) {
                new BlockingSingle<Void>(observable).value();
            }
        }

        SessionWatcherNotifier.notifyStateOneAsync().subscribe(Actions.empty(), Actions.errorNotImplemented());

        owner.presenter.view2.getDataStore().getSettingsApi().logout();
    }

}
