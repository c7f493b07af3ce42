/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that collects a
 * stream into one list, sent when the stream completes.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class OperatorToObservableList<T> implements Observable.Operator<List<T>, T> {

    /** The shared instance. */
    public static final class Holder {
        public static final OperatorToObservableList<Object> INSTANCE = new OperatorToObservableList<>();
    }

    @SuppressWarnings("unchecked")
    public static <T> OperatorToObservableList<T> instance() {
        return (OperatorToObservableList<T>) Holder.INSTANCE;
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super List<T>> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            List<T> list = new ArrayList<>();

            @Override
            public void onNext(T value) {
                if (list != null) {
                    list.add(value);
                }
            }

            @Override
            public void onError(Throwable error) {
                list = null;
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                List<T> result = list;
                if (result == null) {
                    return;
                }
                list = null;
                child.onNext(result);
                child.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
