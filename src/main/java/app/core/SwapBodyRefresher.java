/*
 * Apply-chain flatMap step that passes each session to fetchSwapBody with the presenter's own
 * validator.
 */
package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyRefresher implements Func1<Session4, Observable<Session4>> {
    final SwapBodyPresenter2 refresher;
    @Override public Observable<Session4> call(Session4 value) {
        return refresher.fetchSwapBody(value, refresher.validator);
    }
}
