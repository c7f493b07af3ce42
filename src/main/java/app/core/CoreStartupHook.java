package app.core;

/**
 * The core's entry in StartupHooks.
 */
public class CoreStartupHook {
}
