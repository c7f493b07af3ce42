package app.core;

/**
 * Maps message types such as TGM to handlers; the handle from addHandler is needed to remove one.
 */
public interface HandlerRegistry {
    /**
     * Registers a handler for the given message type.
     *
     * @param type    Message type the handler is responsible for.
     * @param handler The handler to register.
     * @return Handle of the registration.
     */
    StatusCode addHandler(String type, TelegramHandler handler);

    /**
     * Remove handler from the list of known handlers.
     *
     * @param handle Handle received from {@link #addHandler(String, TelegramHandler)}.
     */
    void removeHandler(StatusCode handle);

    void start();

    void reset();

    void close();

}
