/*
 * Returns process-wide sequential ids as decimal strings starting at 1; the 100000th call yields 0
 * and counting continues from there.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger(0);

    public static String nextId() {
        int current = counter.incrementAndGet() % 100000;
        return Integer.toString(current);
    }
}
