package app.core;

import java.util.List;

/**
 * The logout's last step as its screen sees it (LogoutStateMachine.FinishState): the active
 * plugins, the data store, and the call that ends the logout.
 */
public interface FinishStateListener extends FilterValue {

    void onFinished();

    List<LogoutPlugin> getActivePlugins();

    DataStore2 getDataStore();
}
