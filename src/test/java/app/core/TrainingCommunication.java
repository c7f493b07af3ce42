package app.core;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;

/**
 * Starts and stops the communication of a logged-in training device the way the app's login and
 * logout request it (a sticky connect request the ConnectivityService takes up), for the screens
 * whose jobs hand telegrams to the communication.
 */
final class TrainingCommunication {

    private TrainingCommunication() {
    }

    /**
     * Returns once the communication's lifecycle listeners have registered the message handlers
     * (they run after the communication is installed, so isInitialized alone answers too early).
     */
    static void start() throws InterruptedException {
        CountDownLatch registered = new CountDownLatch(1);
        LifecycleListener3 lastListener = new LifecycleListener3() {
            @Override public void onStart() { }
            @Override public void onStop() { registered.countDown(); }
            @Override public void onPause() { }
            @Override public void onResume() { }
        };
        CommunicationManager.INSTANCE.addLifecycleListener(lastListener);
        try {
            EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(true)
                    .setTraining(true).setAccessToken("device-3")));
            registered.await(5, TimeUnit.SECONDS);
        } finally {
            CommunicationManager.INSTANCE.removeLifecycleListener(lastListener);
        }
    }

    static void stop() throws InterruptedException {
        EventBus.getDefault().postSticky(new StateHolder().withState(new ConnectData().setConnectionRequired(false)));
        for (int i = 0; i < 100 && CommunicationManager.INSTANCE.isInitialized(); i++) {
            Thread.sleep(20);
        }
    }
}
