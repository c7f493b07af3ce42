/*
 * Base fragment that pairs a presenter-style view V with a model M and logs each lifecycle step
 * under the name given to the constructor. The model is created once, in the constructor. The view
 * is rebuilt in every onCreateView and dropped in onDestroyView. Subclasses supply both through
 * createModel and createView, and they reach the hosting activity through provideContext.
 */
package app.core;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseMvpFragment<V extends PresenterCallbacks, M extends Marker3>
        extends Fragment
        implements ContextHolder {

    /**
     * Logger named after the constructor argument, so each subclass logs under its own key.
     */
    protected final Logger log;

    /**
     * Set from onCreateView until onDestroyView, and null outside that window.
     */
    protected V view;

    /**
     * Created during construction and set to null in onDetach; it is not created again afterwards.
     */
    protected M model;

    public BaseMvpFragment(final String name) {
        log = LoggerFactory.getLogger(name);
        // createModel runs inside the superclass constructor, before a subclass's own field
        // initializers have run, so an override must not depend on those fields.
        model = createModel();
    }

    protected abstract M createModel();

    protected abstract V createView();

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        log.info("Attached to activity.");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the model when the fragment leaves its activity.
        model = null;
        log.info("Detached from activity.");
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.debug("Activity created.");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.info("Creating fragment");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                                final ViewGroup container,
                                final Bundle savedInstanceState) {
        log.info("Creating view for fragment");
        this.view = createView();
        // The layout to inflate comes from the view's getId, so each presenter picks its own
        // layout.
        View contentView = ViewInflater.inflate(inflater, container, this.view.getId());
        this.view.attachView(contentView, null);
        // The view starts hidden as soon as it is attached; onStop is where onShow is called.
        this.view.onHide();
        return contentView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        log.trace("View for fragment created");
    }

    @Override
    public void onResume() {
        super.onResume();
        log.info("Resuming fragment");
    }

    @Override
    public void onStart() {
        super.onStart();
        log.trace("Starting fragment");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log.trace("Activity result, requestCode={}, resultCode={}.", requestCode, resultCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        log.trace("Pausing fragment.");
    }

    @Override
    public void onStop() {
        super.onStop();
        log.info("Stopping fragment");
        // This guard covers a fragment whose view was never created or has already been released.
        if (this.view != null) {
            this.view.onShow();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        log.debug("Destroying view.");
        // Dropping the reference lets the presenter and its views be collected while the fragment
        // instance lives on.
        this.view = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.info("Destroying fragment");
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        log.debug("Save instance state.");
    }

    public Context provideContext() {
        // Returns the hosting activity, which is null while the fragment is not attached.
        return getActivity();
    }
}
