/*
 * Blocking task that asks the communication layer to connect and waits until it reports being
 * connected. The request carries device info, the training flag and, outside training, credentials
 * and IDs from the session snapshot. waitForConnection runs it under a 15-second timeout.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.concurrent.Callable;

class CommunicationConnector implements Callable<Void> {
    final LoginPresenterImpl presenter;

    CommunicationConnector(LoginPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws InterruptedException {
        presenter.logger.info("Waiting for communication...");
        final ConnectData resource = new ConnectData().setDeviceInfo(ConfigRequestBuilder.buildConfigRequest()).setConnectionRequired(true).setTraining(presenter.training);
        if (!presenter.training) {
            final UserProfile cs = SessionManager.Instance.getSessionSnapshot();
            resource.setLoginCredentialsRequired(presenter.credentialsRequired).setLoginToken(cs.getZipCode()).setOrgUnitId(cs.getCountry()).setAccessToken(cs.getExternalId());
        }

        // Because the event is sticky, a subscriber that registers later still receives the latest
        // request.
        EventBus.getDefault().postSticky(new StateHolder().withState(resource));
        // Polls every 200 ms; an interrupt ends the wait by throwing InterruptedException out of
        // call().
        while (!CommunicationManager.INSTANCE.isConnected()) {
            Thread.sleep(200L);
        }

        presenter.logger.debug("Connected");

        return null;
    }
}
