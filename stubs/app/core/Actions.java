/*
 * Replacement for the RxJava 1 stream library that the app's build inlined: the action that does nothing, and
 * the error action that throws the error on (for a subscriber given no error action).
 */
package app.core;

import rx.exceptions.OnErrorNotImplementedException;

public final class Actions {

    private Actions() {
    }

    /** Does nothing, for any number of arguments. */
    @SuppressWarnings("rawtypes")
    public static final class EmptyAction implements Action0, Action1 {
        static final EmptyAction INSTANCE = new EmptyAction();

        @Override
        public void call() {
        }

        @Override
        public void call(Object value) {
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> EmptyAction empty() {
        return EmptyAction.INSTANCE;
    }

    /** Throws the error on, as OnErrorNotImplementedException. */
    public static final class ErrorNotImplementedAction implements Action1<Throwable> {
        static final ErrorNotImplementedAction INSTANCE = new ErrorNotImplementedAction();

        @Override
        public void call(Throwable error) {
            throw new OnErrorNotImplementedException(error);
        }
    }

    public static final ErrorNotImplementedAction ERROR_NOT_IMPLEMENTED = ErrorNotImplementedAction.INSTANCE;

    public static ErrorNotImplementedAction errorNotImplemented() {
        return ErrorNotImplementedAction.INSTANCE;
    }
}
