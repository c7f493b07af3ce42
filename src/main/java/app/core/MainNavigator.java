/*
 * Enum singleton that screens use to build navigation Intents. Each method forwards to a
 * ScreenIntentFactory installed through setDelegate, such as ActivityIntentFactory. Until
 * setDelegate has run, every call throws NullPointerException, so the delegate must be installed
 * before the first screen navigates. Results are passed back unchanged, including the null that
 * ActivityIntentFactory returns for empty.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public enum MainNavigator implements ScreenIntentFactory {
    Instance;

    /**
     * Holds the factory that every forwarding method calls; replacing it changes the target of all
     * later navigation.
     */
    private ScreenIntentFactory delegate;

    /**
     * Sets the factory to instantiate the Intents in a specific project.
     *
     * @param delegate Factory for the intent instances
     */
    public final void setDelegate(ScreenIntentFactory delegate) {
        this.delegate = delegate;
    }

    /**
     * The methods are final, so the enum constant cannot override the forwarding.
     */
    @Override public final Intent registration(Context context) {
        return delegate.registration(context);
    }

    /**
     * AppModeSelectionActivity2 uses this one to reopen registration after unregistering.
     */
    @Override public final Intent registrationRetry(Context context) {
        return delegate.registrationRetry(context);
    }

    @Override public final Intent appModeSelection(Context context) {
        return delegate.appModeSelection(context);
    }

    @Override public final Intent standardSettings(Context context) {
        return delegate.standardSettings(context);
    }

    @Override public final Intent dashboard(Context context) {
        return delegate.dashboard(context);
    }

    /**
     * AppModeSelectionActivity2.startApp adds extras to this result directly, so the delegate must
     * return a non-null Intent.
     */
    @Override public final Intent login(Context context) {
        return delegate.login(context);
    }

    /**
     * Passes through whatever the delegate returns; with ActivityIntentFactory this is null.
     */
    @Override public final Intent empty(Context context) {
        return delegate.empty(context);
    }

    @Override public final Intent logout(Context context) {
        return delegate.logout(context);
    }

    @Override public final Intent messages(Context context) {
        return delegate.messages(context);
    }

    @Override public final Intent routePreview(Context context) {
        return delegate.routePreview(context);
    }

    @Override public final Intent stopPreview(Context context) {
        return delegate.stopPreview(context);
    }

    @Override public final Intent stopProcess(Context context) {
        return delegate.stopProcess(context);
    }

    @Override public final Intent stopDetail(Context context) {
        return delegate.stopDetail(context);
    }

    @Override public final Intent detailDialog(Context context) {
        return delegate.detailDialog(context);
    }

    @Override public final Intent terminal(Context context) {
        return delegate.terminal(context);
    }

    @Override public final Intent containerDetail(Context context) {
        return delegate.containerDetail(context);
    }

    @Override public final Intent itemsDialog(Context context) {
        return delegate.itemsDialog(context);
    }

    @Override public final Intent secondDetailDialog(Context context) {
        return delegate.secondDetailDialog(context);
    }

    @Override public final Intent swapBodyOverview(Context context) {
        return delegate.swapBodyOverview(context);
    }

    @Override public final Intent selectOrder(Context context) {
        return delegate.selectOrder(context);
    }

    @Override public final Intent report(Context context) {
        return delegate.report(context);
    }
}
