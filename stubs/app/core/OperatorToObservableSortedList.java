/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the operator that collects a
 * stream into one list sorted by the given order, sent when the stream completes.
 */
package app.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class OperatorToObservableSortedList<T> implements Observable.Operator<List<T>, T> {

    final Comparator<? super T> order;

    public OperatorToObservableSortedList(final rx.functions.Func2<? super T, ? super T, Integer> sortFunction) {
        this.order = (a, b) -> sortFunction.call(a, b);
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super List<T>> child) {
        Subscriber<T> parent = new Subscriber<T>() {
            List<T> list = new ArrayList<>();

            @Override
            public void onNext(T value) {
                list.add(value);
            }

            @Override
            public void onError(Throwable error) {
                list = null;
                child.onError(error);
            }

            @Override
            public void onCompleted() {
                List<T> result = list;
                list = null;
                try {
                    result.sort(order);
                } catch (Throwable e) {
                    rx.exceptions.Exceptions.throwIfFatal(e);
                    child.onError(e);
                    return;
                }
                child.onNext(result);
                child.onCompleted();
            }
        };
        child.add(parent);
        return parent;
    }
}
