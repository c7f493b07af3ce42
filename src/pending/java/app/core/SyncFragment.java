package app.core;

/**
 * Base fragment for a sync that reports through onSuccess or onFailure.
 */
public abstract class SyncFragment<V extends PresenterCallbacks, M extends Marker3>
        extends BaseMvpFragment<V, M> {

    public SyncFragment(final String logKey) {
        super(logKey);
    }

    public abstract void onSuccess();

    public abstract void onFailure();
}
