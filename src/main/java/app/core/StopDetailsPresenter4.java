/*
 * Logout presenter that adds nothing to LogoutActivityPresenter and passes the listener and state
 * machine straight through.
 */
package app.core;

public class StopDetailsPresenter4 extends LogoutActivityPresenter {

    public StopDetailsPresenter4(FilterResultListener filterResultListener, LogoutStateMachine stateMachine) {
        super(filterResultListener, stateMachine);
    }

}
