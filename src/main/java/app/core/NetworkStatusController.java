/*
 * Uses a two-state machine to track whether Bootstrap.isReady() reports the network as up, and
 * reports the result to a ProgressListener. start registers on the bus with sticky delivery,
 * enters the online state and processes one NetworkStatus event at once, so it falls to offline
 * when Bootstrap is not ready. Later IntValueHolder events with value 1 feed in the same
 * NetworkStatus event. Each state moves to the other only when the readiness check disagrees with
 * it. Entering offline shows the no-network progress text; leaving offline, and entering or
 * leaving online, calls onDone.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
/**
 * This class reacts on changes to the network connectivity status.
 *
 * Bootstrap.isReady() --<br>
 * <strong>true =</strong> Network is Online --<br>
 * <strong>false =</strong> Network is Offline --<br>
 * <br>
 * and based on this information, it decides whether it is in "Online" or "Offline" state
 */

public class NetworkStatusController extends StateSequence implements ScanSession {

    private final ProgressListener listener;
    private final OnlineState onlineState;
    private final OfflineState offlineState;

    public NetworkStatusController(final ProgressListener listener) {

        super(NetworkStatusController.class.getName());
        this.listener = listener;
        this.onlineState = new OnlineState(this);
        this.offlineState = new OfflineState(this);
    }

    public void onEventMainThread(final IntValueHolder status) {

        // Holders with any other value are ignored, and readiness is read from Bootstrap, not from
        // the holder.
        if (status.getValue() == 1) {

            this.processEvent("NetworkStatus");
        }
    }

    @Override
    public void start() {
        // Sticky registration also delivers the most recent sticky IntValueHolder, if there is
        // one, to onEventMainThread.
        EventBus.getDefault().registerSticky(this);
        this.startWithState(this.onlineState);

        this.processEvent("NetworkStatus");
    }

    @Override
    public void stop() {
        // Unregistering first keeps later bus events from feeding a terminated machine.
        EventBus.getDefault().unregister(this);
        this.terminate();
    }

    private boolean isBootstrapped() {

        return Bootstrap.isReady();
    }

    class OfflineState extends BaseState<NetworkStatusController> {

        OfflineState(final NetworkStatusController model) {
            super(model);
        }

        @Override
        public void onEnter() {
            this.getMachine().listener.onProgress(R.string.connectivity_no_network);
        }

        @Override
        public void onExit() {
            this.getMachine().listener.onDone();
        }

        @Override
        public void onEvent(final Event2 event2) {

            switch (event2.getName2()) {
                case "NetworkStatus": {

                    if (NetworkStatusController.this.isBootstrapped()) {

                        // Stays offline while Bootstrap is still not ready; every other event name
                        // is ignored.
                        this.transitionTo(this.getMachine().onlineState);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    class OnlineState extends BaseState<NetworkStatusController> {

        OnlineState(final NetworkStatusController model) {
            super(model);
        }

        @Override
        public void onEnter() {

            this.getMachine().listener.onDone();
        }

        @Override
        public void onExit() {

            this.getMachine().listener.onDone();
        }

        @Override
        public void onEvent(final Event2 event2) {

            switch (event2.getName2()) {
                case "NetworkStatus": {
                    if (!NetworkStatusController.this.isBootstrapped()) {

                        this.transitionTo(this.getMachine().offlineState);
                    }

                    break;
                }
                default:
                    break;
            }
        }
    }
}
