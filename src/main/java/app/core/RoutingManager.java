package app.core;

import android.content.Context;

/**
 * Started with the application. What it routes is not known from the code that starts it, so it
 * starts nothing of its own.
 */
public class RoutingManager {
    public static void init(Context context) {
    }
}
