package app.core;

import android.content.Context;

/**
 * Started with the application. What it manages is not known from the code that starts it, so it
 * starts nothing of its own.
 */
public enum ModuleManager {
    INSTANCE;

    public final void init(Context context) {
    }
}
