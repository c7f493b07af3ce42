package app.core;

/**
 * Mapping function class which invokes loading of information about a swap body.
 */
class LoadSwapBodyFunction implements Func1<Session4, Observable<Session4>> {

    final SwapBodyPresenter3 presenter;

    LoadSwapBodyFunction(SwapBodyPresenter3 presenter) {
        this.presenter = presenter;
    }

    /**
     * Third step of onApply, after validation and before photo deletion.
     */
    @Override
    public Observable<Session4> call(Session4 aggregate) {
        return presenter.loadSwapBody(aggregate);
    }

}
