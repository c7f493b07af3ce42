package app.core;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SwapBodyRefresher implements Func1<SwapBodyData, Observable<SwapBodyData>> {
    final SwapBodyPresenter2 refresher;
    @Override public Observable<SwapBodyData> apply(SwapBodyData value) {
        // Second step of onApply: runs the validation filter with the presenter's validator.
        return refresher.fetchSwapBody(value, refresher.validator);
    }
}
