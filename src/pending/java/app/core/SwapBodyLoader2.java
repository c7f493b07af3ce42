package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyLoader2 implements Func1<SwapBodyData, Observable<SwapBodyData>> {
    final SwapBodyPresenter presenter;
    /**
     * Delegates to the presenter's fetchSwapBody, passing the presenter's own validator.
     */
    @Override public Observable<SwapBodyData> apply(SwapBodyData data) {
        return presenter.fetchSwapBody(data, presenter.validator);
    }
}
