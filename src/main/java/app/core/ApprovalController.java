/*
 * Adds handling for an APPROVAL_GRANTED event to the logout state machine. If a
 * LogoutSyncController plugin is registered, the first one's syncNow result is awaited on the
 * calling thread, and then the machine moves to the transmission state. Every other event falls
 * through to the base ApprovalState handling.
 */
package app.core;

import java.util.List;

public class ApprovalController extends LogoutStateMachine {

    public ApprovalController(DataStore2 dataStore1, FilterResultListener parent, SubscribeSchedulerProvider schedulerProvider, ObserveSchedulerProvider observeSchedulerProvider) {
        super(ApprovalController.class, dataStore1, parent, schedulerProvider, observeSchedulerProvider);
    }

    @Override
    public ApprovalState createApprovalState() {
        // This override makes the approval state the inner handler below, so events reach its
        // onEvent.
        return new GrantedEventHandler(this);
    }


    class GrantedEventHandler extends ApprovalState {

        public GrantedEventHandler(final LogoutStateMachine presenter) {
            super(presenter);
        }

        @Override
        public void onEvent(Event2 stateMapEvent) {
            if (stateMapEvent.getName2().equals("APPROVAL_GRANTED")) {
                List<LogoutSyncController> syncPlugins = PluginRegistry.INSTANCE.getInstances( LogoutSyncController.class);
                if (syncPlugins.size() > 0) {
                    LogoutSyncController syncController = syncPlugins.get(0);
                    Single<Void> approvalObservable = syncController.syncNow();
                    // Waits on the sync result before the transition below, so the transmission
                    // state is entered only after syncNow's Single has delivered.
                    new BlockingSingle<>(approvalObservable).value();
                }
                // Runs whether or not a sync plugin exists; with no plugin the transition happens
                // at once.
                transitionTo(ApprovalController.this.transmissionState);
            } else {
                super.onEvent(stateMapEvent);
            }
        }
    }
}
