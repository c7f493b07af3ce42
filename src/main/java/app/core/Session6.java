/*
 * Session data that also serves as telegram input, implemented by FileSession.
 */
package app.core;

public interface Session6 extends SessionData, TelegramInput {
}
