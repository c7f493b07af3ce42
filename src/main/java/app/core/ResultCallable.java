/*
 * Wraps a fixed ListOption in a Callable, so an observable built from it emits that option only
 * when subscribed; call() never uses the presenter.
 */
package app.core;

import java.util.concurrent.Callable;

class ResultCallable implements Callable<ListOption> {
    final InventoryPresenter presenter;
    final ListOption result;

    ResultCallable(final InventoryPresenter presenter, final ListOption result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public ListOption call() {
        return getResult();
    }

    public ListOption getResult() {
        return result;
    }
}
