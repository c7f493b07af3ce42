package app.core;

import de.greenrobot.event.EventBus;

/**
 * Starts and stops the communication of a logged-in training device the way the app's login and
 * logout request it (a sticky connect request the ConnectivityService takes up), for the screens
 * whose jobs hand telegrams to the communication.
 */
final class TrainingCommunication {

    private TrainingCommunication() {
    }

    static void start() throws InterruptedException {
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                .setTraining(true).setAccessToken("device-3")));
        for (int i = 0; i < 100 && !CommunicationManager.INSTANCE.isInitialized(); i++) {
            Thread.sleep(20);
        }
    }

    static void stop() throws InterruptedException {
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
            Thread.sleep(20);
        }
    }
}
