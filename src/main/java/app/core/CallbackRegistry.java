package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The routes of a handler registry: each handler added under a message type (the "D" attribute,
 * e.g. TGM) becomes a Route whose id is the code of the StatusCode handed back; removeHandler
 * takes that StatusCode. A receiver built on it delivers the requests along entries.
 */
public abstract class CallbackRegistry implements HandlerRegistry {

    private final AtomicInteger ids = new AtomicInteger();

    /** Copy-on-write, so a handler may be added or removed while the routes are walked. */
    protected final List<Route> entries = new CopyOnWriteArrayList<>();

    public abstract void start();

    @Override
    public StatusCode addHandler(String type, TelegramHandler handler) {
        Route route = new Route(ids.incrementAndGet(), type, handler);
        entries.add(route);
        return new StatusCode(route.getId());
    }

    @Override
    public void removeHandler(StatusCode handle) {
        for (Route route : entries) {
            if (route.getId() == handle.getCode()) {
                entries.remove(route);
            }
        }
    }

    @Override
    public void reset() {
        entries.clear();
    }
}
