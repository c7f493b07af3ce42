package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The hooks that the application's setup adds at its start.
 */
public enum StartupHooks {
    INSTANCE;

    private final List<CoreStartupHook> hooks = new ArrayList<>();

    public final void add(CoreStartupHook hook) {
        hooks.add(hook);
    }
}
