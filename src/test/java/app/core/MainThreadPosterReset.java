package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

import de.greenrobot.event.EventBus;

/**
 * Between tests Robolectric empties the main looper, which a device never does: a main-thread
 * delivery of the process-wide EventBus still queued there is dropped, and the bus's main-thread
 * poster, which waits for that message before it sends another, then delivers nothing to any later
 * test's screens. Reset with Robolectric's own state (META-INF/services), the poster starts the next
 * test empty, as the bus would with a main looper that runs on.
 */
public final class MainThreadPosterReset implements ShadowProvider {

    @Override
    public void reset(ClassTracker loadedClasses) {
        try {
            Object poster = field(EventBus.class, "mainThreadPoster").get(EventBus.getDefault());
            synchronized (poster) {
                Object queue = field(poster.getClass(), "queue").get(poster);
                Method poll = queue.getClass().getDeclaredMethod("poll");
                poll.setAccessible(true);
                while (poll.invoke(queue) != null) {
                    // the dropped deliveries belong to the test that ended
                }
                field(poster.getClass(), "handlerActive").setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public String[] getProvidedPackageNames() {
        return new String[0];
    }

    @Override
    public Collection<Map.Entry<String, String>> getShadows() {
        return Collections.emptyList();
    }
}
