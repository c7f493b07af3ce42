/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe that zips Singles:
 * once every one has its value, the values go through the function together; the first error
 * ends it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.FuncN;

public class SingleOperatorZip<R> implements Single.OnSubscribe<R> {

    final Single<?>[] singles;
    final FuncN<? extends R> zipper;

    public SingleOperatorZip(Single<?>[] singles, FuncN<? extends R> zipper) {
        this.singles = singles;
        this.zipper = zipper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(final SingleSubscriber<? super R> child) {
        if (singles.length == 0) {
            child.onError(new java.util.NoSuchElementException("Can't zip 0 Singles."));
            return;
        }
        final Object[] values = new Object[singles.length];
        final AtomicInteger left = new AtomicInteger(singles.length);
        final AtomicBoolean failed = new AtomicBoolean();
        for (int i = 0; i < singles.length; i++) {
            final int index = i;
            SingleSubscriber<Object> inner = new SingleSubscriber<Object>() {
                @Override
                public void onSuccess(Object value) {
                    values[index] = value;
                    if (left.decrementAndGet() == 0) {
                        R result;
                        try {
                            result = zipper.call(values);
                        } catch (Throwable e) {
                            rx.exceptions.Exceptions.throwIfFatal(e);
                            onError(e);
                            return;
                        }
                        child.onSuccess(result);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (failed.compareAndSet(false, true)) {
                        child.onError(error);
                    }
                }
            };
            child.add(inner);
            ((Single<Object>) singles[i]).subscribe(inner);
        }
    }
}
