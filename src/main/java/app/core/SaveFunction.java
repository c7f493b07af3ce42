/*
 * flatMap step in SwapBodyPresenter.onApply that hands the session to performSave and continues
 * with the save observable it returns.
 */
package app.core;

class SaveFunction implements Func1<Session4, Observable<Void>> {
    final SwapBodyPresenter owner;

    SaveFunction(SwapBodyPresenter owner) {
        this.owner = owner;
    }

    @Override
    public Observable<Void> call(Session4 value) {
        return owner.performSave(value);
    }
}
