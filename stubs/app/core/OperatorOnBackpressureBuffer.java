/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that buffers values
 * for a slow subscriber. This replacement has no backpressure (each subscriber takes the values as
 * they come), so it passes everything through.
 */
package app.core;

public class OperatorOnBackpressureBuffer<T> implements Observable.Operator<T, T> {

    /** The shared instance. */
    public static final class Holder {
        public static final OperatorOnBackpressureBuffer<Object> INSTANCE = new OperatorOnBackpressureBuffer<>();
    }

    @Override
    public Subscriber<? super T> call(Subscriber<? super T> child) {
        return Subscriber.wrap(child);
    }
}
