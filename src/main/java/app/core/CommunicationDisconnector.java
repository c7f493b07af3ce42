/*
 * Blocking counterpart of the connector. It posts a sticky request with the connection no longer
 * required, then polls every 200 ms until the communication manager reports disconnected.
 * disconnect runs it off the observe scheduler, before its follow-up action.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class CommunicationDisconnector implements Callable<Void> {
    final LoginPresenterImpl presenter;

    CommunicationDisconnector(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws InterruptedException {
        presenter.logger.info("Waiting for communication shutdown...");
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        while (CommunicationManager.INSTANCE.isConnected()) {
            Thread.sleep(200L);
        }

        presenter.logger.info("Disconnected.");

        return null;
    }
}
