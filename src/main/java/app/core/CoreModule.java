package app.core;

/**
 * A plugin that the start adds to PluginRegistry. What it serves is not known from the code that
 * adds it, so it adds nothing of its own.
 */
public class CoreModule implements ServiceMarker {
}
