/*
 * Pairs a numeric code and a name with the TelegramHandler for them; the constructor's code is
 * what getId returns.
 */
package app.core;

public class Route {
    private String name;
    private int id;
    private TelegramHandler handler;

    public Route(int code, String name, TelegramHandler handler) {
        this.name = name;
        this.id = code;
        this.handler = handler;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public TelegramHandler getHandler() {
        return handler;
    }

}
