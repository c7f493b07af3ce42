/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the observer, which
 * takes a stream's values, its error or its end. It is an rx.Observer too.
 */
package app.core;

public interface Observer<T> extends rx.Observer<T> {
}
