/*
 * Implements BaseTransientBottomBar.a. Its b method creates the shared SnackbarController on first
 * use, then takes and releases that controller's lock, so it returns only once no other thread
 * holds the lock.
 */
package app.core;

import android.support.design.widget.BaseTransientBottomBar;

public final class SnackbarLock implements BaseTransientBottomBar.a {
    BaseTransientBottomBar bar;

    SnackbarLock(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void b() {
        if (SnackbarController.instance == null) {
            SnackbarController.instance = new SnackbarController();
        }
        // Waits until the controller's lock is free
        synchronized (SnackbarController.instance.lock) {}
    }

    public SnackbarLock() {}
}
