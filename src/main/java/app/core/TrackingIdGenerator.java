/*
 * Produces ids by appending a counter to the source string. The counter values come in windows of
 * 100 that are allocated from the store under the "TRACKING_ID" name.
 */
package app.core;

public class TrackingIdGenerator implements IdGenerator2 {
    private final WindowAllocator store;
    /**
     * Static, so all instances share one lock.
     */
    private static final Object LOCK = new Object();
    private Pair2<Integer, Integer> range;
    private int counter;

    public TrackingIdGenerator(WindowAllocator store) {
        // Starting at (0, 0) makes the first call allocate a window, since the counter already
        // equals the window's end.
        range = new Pair2<>(0, 0);
        counter = 0;
        this.store = store;
    }


    @Override
    public String nextId(String source) {
        synchronized (LOCK) {
            // a new window is needed once the counter reaches the end of the current one
            if (Integer.valueOf(counter).equals(range.getSecond())) {
                try {
                    range = store.allocateWindow("TRACKING_ID", 100);
                }
                catch (Exception error) {
                    // If allocation fails, a local window of 100 values is made, starting at the
                    // counter plus the char constant's code value.
                    int start = counter + '\u2710';
                    int end = start + 100;
                    range = new Pair2<>(start, end);
                }

                counter = range.getFirst();
            }

            // Only the last five digits are used; for example, counter 123456 yields source +
            // "23456".
            int value = counter % 100000;
            ++counter;
            return source + value;
        }
    }
}
