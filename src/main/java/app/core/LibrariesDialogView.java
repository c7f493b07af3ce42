/*
 * Marker view type for the libraries dialog; it adds nothing to ViewHost.
 */
package app.core;

public interface LibrariesDialogView extends ViewHost {
}
