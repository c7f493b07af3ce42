/*
 * Final flatMap step of the apply chain; it turns a session into the presenter's save observable.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodySaveMapper implements Func1<Session4, Observable<Void>> {
    final SwapBodyPresenter2 presenter;
    @Override public Observable<Void> call(Session4 value) {
        return presenter.saveSwapBody(value);
    }
}
