/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the buffer size that the stream
 * operators are given, rx's own (RxRingBuffer.SIZE).
 */
package app.core;

public final class RxRingBuffer {

    private RxRingBuffer() {
    }

    public static final int SIZE = rx.internal.util.RxRingBuffer.SIZE;
}
