package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base presenter with no-op default implementations of the lifecycle callbacks.
 */
public abstract class BasePresenter3<V extends ScanView2> implements ScanPresenter2 {

    protected final Logger log;

    /**
     * View. Set to null when view no longer attached.
     */
    protected V view;

    protected SubscribeSchedulerProvider interactor;

    protected ObserveSchedulerProvider router;

    /**
     * interactor and router stay null with this constructor.
     */
    public BasePresenter3(String tag, V view) {
        this(tag, view, null, null);
    }

    /**
     * @param tag         tag for logging
     */
    public BasePresenter3(String tag, V view, SubscribeSchedulerProvider interactor, ObserveSchedulerProvider router) {
        this.log = LoggerFactory.getLogger(tag);

        this.view = view;
        this.interactor = interactor;
        this.router = router;
    }


    @Override
    public void onStart() {

    }

    /**
     * Once view is null, the helpers below throw NullPointerException, since they dereference it.
     */
    @Override
    public void onCancel() {
        this.view = null;
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * The presenter's creation hook, as most subclasses name it: runs from onRestoreState, once the
     * host's views exist.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onBarcode(ScanEvent result) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onStop() {

    }
    /**
     * Helpers
     **/

    protected Context getContext() {
        // The helpers assume an attached view; per ScanView2, getContext returns null
        // otherwise.
        return view.getContext();
    }

    protected Resources getResources() {
        return view.getContext().getResources();
    }

    /**
     * Get a string from given string resource.
     *
     * @param resId resource id
     * @return the resolved string
     */
    protected String getString(int resId) {
        return view.getContext().getString(resId);
    }

    /** getContext and getString as some subclasses name them. */
    protected Context getContext4() {
        return getContext();
    }

    protected String getString8(int resId) {
        return getString(resId);
    }

    protected String getResourceName(int id) {
        return view.getContext().getResources().getResourceName(id);
    }
}
