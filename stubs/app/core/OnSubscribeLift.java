/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the OnSubscribe of a lifted
 * stream: each subscriber goes through the operator, and the subscriber it makes is subscribed to
 * the parent OnSubscribe.
 */
package app.core;

public class OnSubscribeLift<T, R> implements Observable.OnSubscribe<R> {

    final Observable.OnSubscribe<T> parent;
    final Observable.Operator<? extends R, ? super T> operator;

    public OnSubscribeLift(Observable.OnSubscribe<T> parent, Observable.Operator<? extends R, ? super T> operator) {
        this.parent = parent;
        this.operator = operator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Subscriber<? super R> child) {
        Subscriber<? super T> st;
        try {
            st = (Subscriber<? super T>) ((Observable.Operator) operator).call(child);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            child.onError(e);
            return;
        }
        try {
            st.onStart();
            parent.call(st);
        } catch (Throwable e) {
            rx.exceptions.Exceptions.throwIfFatal(e);
            st.onError(e);
        }
    }
}
