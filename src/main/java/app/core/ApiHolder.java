package app.core;

/**
 * Single process-wide holder; get() returns null until set() and again after clear().
 */
public class ApiHolder {
    private DetailSource current;
    private static final ApiHolder instance = new ApiHolder();
    private ApiHolder() {
    }
    public static ApiHolder getInstance() {
        return instance;
    }
    public void set(DetailSource current) {
        this.current = current;
    }
    public DetailSource get() {
        return current;
    }
    public void clear() {
        this.current = null;
    }

    /** The status selection screens' name for the held source. */
    public DetailSource getStatusFlow() {
        return current;
    }

    /** StopDetailsPresenter2's name for set: the order status store the rejection screen reads. */
    public void submit(DetailSource current) {
        set(current);
    }
}
