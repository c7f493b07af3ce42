/*
 * Processes one TelegramInput; TelegramReceiver returns flags 1 (parsed) and 4 (error).
 */
package app.core;

public interface TelegramHandler {

    int process(TelegramInput input);

}
