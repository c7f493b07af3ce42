package app.core;

/**
 * A loader keeps the model it reads from. load() returns the items as an observable.
 */
public abstract class BaseLoader2<T extends BaseItem, I extends Source> {
    protected final I source;

    public BaseLoader2(I source) {
        this.source = source;
    }

    public abstract Observable<T> load();
}
