package app.core;

/**
 * Base presenter of a BaseActivity2 screen whose work runs on the two scheduler providers; the
 * lifecycle and the navigation entries come from BasePresenter.
 */
public abstract class BasePresenter4<V extends ActivityView> extends BasePresenter<V> {

    protected SubscribeSchedulerProvider subscribeSchedulerProvider;
    protected ObserveSchedulerProvider observeSchedulerProvider;

    protected BasePresenter4(final V view) {
        super(view);
    }

    protected BasePresenter4(final String name, final V view) {
        super(name, view);
    }

    /**
     * The resource name of an id, for error details (as getResourceName).
     */
    protected String describeId(final int id) {
        return getResourceName(id);
    }

    protected String resourceName(final int id) {
        return getResourceName(id);
    }

    /**
     * The selection presenters' name for the last hook: runs at onCancel (the screen's destroy), so
     * an override can release its subscriptions before the base teardown.
     */
    public void detach() {
        super.onCancel();
    }

    @Override
    public void onCancel() {
        detach();
    }
}
