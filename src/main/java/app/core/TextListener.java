/*
 * Receives the id text that ConnectionHandler takes from code-0 messages.
 */
package app.core;

public interface TextListener {

    void onText(String text);

}
