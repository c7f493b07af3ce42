/*
 * Headless fragment that forwards its own lifecycle callbacks to the host activity's lifecycle
 * registry as lifecycle events. ensureAttached adds one instance under a fixed tag; a later call
 * finds that tag and does nothing. Each callback calls super first and then dispatches the
 * matching event, from ON_CREATE in onActivityCreated through ON_DESTROY in onDestroy.
 */
package app.core;

import android.arch.lifecycle.LifecycleRegistryOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Lifecycle;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

public final class LifecycleReportFragment extends Fragment {
    private static final String REPORT_FRAGMENT_TAG = "android.arch.lifecycle"
            + ".LifecycleDispatcher.report_fragment_tag";

    private LayoutHost callback;

    public static void ensureAttached(BaseActivity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        if (fragmentManager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            fragmentManager.beginTransaction().add(new LifecycleReportFragment(), REPORT_FRAGMENT_TAG).commit();
            // Running the pending transaction at once makes the add take effect before returning,
            // so a second call finds the tag instead of queuing another instance.
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final void onActivityCreated(Bundle dispatchQueue) {
        super.onActivityCreated(dispatchQueue);
        dispatchLifecycle(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        dispatchLifecycle(Lifecycle.Event.ON_START);
    }

    @Override
    public final void onResume() {
        super.onResume();
        dispatchLifecycle(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public final void onPause() {
        super.onPause();
        dispatchLifecycle(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public final void onStop() {
        super.onStop();
        dispatchLifecycle(Lifecycle.Event.ON_STOP);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dispatchLifecycle(Lifecycle.Event.ON_DESTROY);
        callback = null;
    }

    /**
     * A LifecycleRegistryOwner gets the event directly; any other LifecycleOwner gets it only if
     * its lifecycle is a LifecycleRegistry, and any other activity, or none, is skipped.
     */
    private void dispatchLifecycle(Lifecycle.Event event) {
        Activity activity = getActivity();
        if (activity instanceof LifecycleRegistryOwner) {
            LifecycleRegistry registry = ((LifecycleRegistryOwner) activity).getLifecycle();
            registry.handleLifecycleEvent(event);
            return;
        }

        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    public interface LayoutHost {
        void setPadding(int left, int top, int right, int bottom);
        void setBackgroundDrawable(Drawable drawable);
        float getPercent();
        boolean isVisible();
    }
}
