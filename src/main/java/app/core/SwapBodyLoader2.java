/*
 * flatMap step that turns each session into the observable that the presenter's
 * createValidatedObservable builds with the presenter's own validator.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyLoader2 implements Func1<Session4, Observable<Session4>> {
    final SwapBodyPresenter presenter;
    @Override public Observable<Session4> call(Session4 data) {
        return presenter.createValidatedObservable(data, presenter.validator);
    }
}
