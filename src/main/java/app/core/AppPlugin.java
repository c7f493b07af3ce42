package app.core;

import android.content.Context;

/**
 * The application's own plugin, added to PluginRegistry at the start. What it serves is not known
 * from the code that adds it, so it adds nothing of its own.
 */
public class AppPlugin implements ServiceMarker {
    public AppPlugin(Context context) {
    }
}
