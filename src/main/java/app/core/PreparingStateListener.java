package app.core;

import java.util.List;

/**
 * The logout's preparing step as its screen sees it (LogoutStateMachine.PreparingState): the
 * plugins to prepare, and the call that ends the step.
 */
public interface PreparingStateListener extends FilterValue {

    void onPrepared();

    List<LogoutPlugin> getPluginsToPrepare();
}
