/*
 * Contract for allocating a window, returned as an integer pair, for a key and size.
 */
package app.core;

public interface WindowAllocator {

    Pair2<Integer, Integer> allocateWindow(String key, int size);
}
