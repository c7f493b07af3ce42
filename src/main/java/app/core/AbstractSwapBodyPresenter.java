/*
 * Keeps a data object of type D and a shared set of subscriptions for subclass presenters. It
 * calls loadData only on a fresh start (no saved state), and cancelling unsubscribes whatever is
 * still pending.
 */
package app.core;

import android.os.Bundle;

public abstract class AbstractSwapBodyPresenter<V extends LoadableView<D>,D> extends BasePresenter4<V> implements InputView<D> {
    protected final CompositeSubscription subscriptions = new CompositeSubscription();
    public D data;

    protected AbstractSwapBodyPresenter(String tag, V view) {
        super(tag,view);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if(savedInstanceState==null){
            loadData();
        }

    }

    @Override
    public void onCancel() {
        // clear() unsubscribes every added subscription but leaves the set usable for later adds.
        subscriptions.clear();
        super.onCancel();
    }

    protected abstract void loadData();
}
