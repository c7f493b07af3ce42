/*
 * Lazily creates one shared TrackingIdGenerator, backed by the factory's timer scheduler, using
 * double-checked locking on a volatile field.
 */
package app.core;

public class IdGeneratorProvider {
    private static volatile IdGenerator2 instance;
    private static TaskExecutors factory;
    private static final Object lock = new Object();

    /**
     * setFactory must be called before the first call here. A later factory change doesn't replace
     * an instance that was already built.
     */
    public static IdGenerator2 getIdGenerator() {
        if (instance == null) {
            synchronized(lock) {
                if (instance == null) {
                    WindowAllocator store = factory.getTimerScheduler();
                    instance = new TrackingIdGenerator(store);
                }
            }
        }

        return instance;
    }

    public static void setFactory(TaskExecutors factory) {
        IdGeneratorProvider.factory = factory;
    }
}
