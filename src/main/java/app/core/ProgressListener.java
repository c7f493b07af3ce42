/*
 * Callback that reports progress as a percent value and signals completion.
 */
package app.core;

public interface ProgressListener {

    void onProgress(int percent);

    void onDone();
}
