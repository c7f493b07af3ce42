package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodySaveMapper implements Func1<SwapBodyData, Observable<Void>> {
    final SwapBodyPresenter2 presenter;
    /**
     * Last onApply step: the save observable for body and damages.
     */
    @Override public Observable<Void> apply(SwapBodyData value) {
        return presenter.saveSwapBody(value);
    }
}
