package app.core;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Lifecycle hooks are empty, so subclasses override only the ones they need.
 */
public abstract class BasePresenter<V extends ActivityView> implements NavigationPresenter {

    protected final Logger logger;
    protected SubscribeSchedulerProvider router;
    protected ObserveSchedulerProvider state;
    protected V view;

    /**
     * Construct presenter.
     * @param view A reference to the view for the presenter.
     */
    protected BasePresenter(final V view) {
        // The logger is named after the runtime subclass, not BasePresenter.
        logger = LoggerFactory.getLogger(this.getClass().getName());
        this.view = view;
    }

    /**
     * Construct presenter with a named logger.
     */
    protected BasePresenter(final String name, final V view) {
        logger = LoggerFactory.getLogger(name);
        this.view = view;
    }
    @Override
    public void onStart() {
        ;
    }

    @Override
    public void onPause() {
        ;
    }

    @Override
    public void onStop() {
        ;
    }

    @Override
    public void onDestroy() {
        ;
    }

    @Override
    public void onRestoreState(final Bundle savedState) {
        // Restoring re-sends the navigation entries to the view; getEvents() returns a new empty
        // list unless overridden.
        view.showNavigation(getEvents());
    }

    @Override
    public void onBarcode(ScanEvent event) {
        ;
    }

    /**
     * Get a string from Android resources.
     * @param res The resource id.
     * @return Localized string for the UI.
     */
    protected String getString(final int res) {
        // These helpers dereference view, so they throw NullPointerException after onCancel().
        return view.getContext().getString(res);
    }

    /**
     * Get a string from Android resources with arguments.
     * @param res The resource id.
     * @param args The arguments.
     * @return Localized string for the UI.
     */
    protected String getString(final int res, final Object... args) {
        return view.getContext().getString(res, args);
    }
    protected String getResourceName(final int id) {
        return view.getContext().getResources().getResourceName(id);
    }

    public List<ListItem> getEvents() {
        return new ArrayList<>();
    }

    /**
     * The settings entry, which the login, registration and app mode presenters add to the
     * drawer, opens the standard settings; presenters with other entries override this.
     */
    @Override
    public boolean selectNavigationItem(final int itemId) {
        if (itemId == R.id.settings) {
            view.launchIntent(MainNavigator.Instance.standardSettings(view.getContext()));
            return true;
        }
        return false;
    }

    @Override
    public void onSaveState(final Bundle state) {
        ;
    }

    @Override
    public void onCancel() {
        // Drops the view reference, so hooks that use view must not run after this.
        view = null;
    }
}
