/*
 * Callback that a Transport calls with each incoming TelegramInput.
 */
package app.core;

public interface RequestListener {

    void onRequest(TelegramInput req);

}
