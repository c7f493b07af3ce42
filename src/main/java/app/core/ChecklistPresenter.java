/*
 * Owns the checklist state machine for the activity and ties it to the activity lifecycle. The
 * constructor builds the machine and at once restores it from the saved bundle, which either
 * starts loading tasks or shows the first screen. onSaveState writes the machine's state into the
 * outgoing bundle, and onCancel stops the machine.
 */
package app.core;

import android.os.Bundle;

class ChecklistPresenter extends BasePresenter<ChecklistView2> implements ChecklistPresenterContract {
    private final SubscribeSchedulerProvider resourceProvider;
    private final ObserveSchedulerProvider schedulers;
    private final InspectionRepository repository;
    private ChecklistStateMachine stateMachine;

    ChecklistPresenter(Bundle savedState, ChecklistView2 view, InspectionRepository repository, SubscribeSchedulerProvider resourceProvider, ObserveSchedulerProvider schedulers) {
        super(ChecklistPresenter.class.getName(), view);
        this.repository = repository;
        this.resourceProvider = resourceProvider;
        this.schedulers = schedulers;
        createStateMachine();
        restoreState(savedState);
    }

    private void restoreState(Bundle savedState) {
        BundleStore bundleStore = null;

        // A null bundle means a fresh start. In that case the machine reads its filter from the
        // session store and picks its first state itself.
        if(savedState != null) {
            bundleStore = new BundleStore(savedState);
        }

        stateMachine.restoreState(bundleStore);
    }

    private void createStateMachine() {
        if (stateMachine == null) {
            stateMachine = buildStateMachine();
        }
    }

    private ChecklistStateMachine buildStateMachine() {
        return new ChecklistStateMachine(view, repository, resourceProvider, schedulers);
    }

    @Override
    public void onCancel() {
        // Stopping the machine before the base cancel also closes any pending task load through
        // onTermination.
        stateMachine.stopIfRunning();
        super.onCancel();
    }

    @Override
    public void onSaveState(Bundle outState) {
        stateMachine.persistState(new BundleStore(outState));
        super.onSaveState(outState);
    }

    @Override
    public boolean selectNavigationItem(int id) {
        return false;
    }
}
