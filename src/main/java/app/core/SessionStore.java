/*
 * Process-wide singleton holding the session token that authenticateSync sets after login, a list
 * of entries that hasEntry checks, and a lifecycle listener that starts as a no-op. setEntries
 * keeps the caller's list itself, so later changes to that list show in hasEntry.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public enum SessionStore {

    INSTANCE;

    private String token;
    private List<String> entries = new ArrayList<>();
    private LifecycleCallbacks listener = new NoOpLifecycleCallbacks();

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final boolean hasEntry(String entry) {
        return entries.contains(entry);
    }

    public final void setEntries(List<String> entries) {
        this.entries = entries;
    }

    public final LifecycleCallbacks getListener() {
        return listener;
    }

    public final void setListener(LifecycleCallbacks listener) {
        this.listener = listener;
    }
}
