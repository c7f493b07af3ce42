/*
 * Success and failure callback; DialogManager passes it to its dialog builders as the lifecycle
 * listener.
 */
package app.core;

public interface ResultCallback {
    void onSuccess();
    void onFailure();
}
