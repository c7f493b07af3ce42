package app.core;

import java.util.EventListener;

/**
 * Common type of the listeners that Scanner registers with the scanner service.
 */
public interface ScannerListener extends EventListener {
}
