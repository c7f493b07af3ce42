package app.core;

import android.content.Context;

/**
 * Started with the application. What it keeps is not known from the code that starts it, so it
 * starts nothing of its own.
 */
public enum LogDatabase {
    INSTANCE;

    public final void initialize(Context context) {
    }
}
