package app.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The default EventBus outlives each test: screens that earlier tests left resumed (never paused)
 * stay registered on it with their watchers, whereas a fresh process starts with none of them.
 */
final class LeftoverSubscribers {

    private LeftoverSubscribers() {
    }

    /** Unregisters every subscriber to the event type, under the lock register and unregister take. */
    @SuppressWarnings("unchecked")
    static void unregisterSubscribersOf(Class<?> eventType) throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        synchronized (bus) {
            Map<Object, List<Class<?>>> typesBySubscriber = (Map<Object, List<Class<?>>>) field.get(bus);
            for (Object subscriber : new ArrayList<>(typesBySubscriber.keySet())) {
                if (typesBySubscriber.get(subscriber).contains(eventType)) {
                    bus.unregister(subscriber);
                }
            }
        }
    }
}
