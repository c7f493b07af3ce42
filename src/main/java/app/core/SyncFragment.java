/*
 * Base for fragments that run a background sync and report the outcome through onSuccess or
 * onFailure.
 */
package app.core;

public abstract class SyncFragment<V extends PresenterCallbacks, M extends Marker3>
        extends BaseMvpFragment<V, M> {

    public SyncFragment(final String logKey) {
        super(logKey);
    }

    protected abstract void onSuccess();

    protected abstract void onFailure();
}
