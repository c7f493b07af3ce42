/*
 * Sets up the outline and elevation animation of an AppBarLayout. One helper clips the outline to
 * the view bounds. The other two each replace the layout's state list animator, either with one
 * named by the stateListAnimator attribute or with one built in code using the app bar elevation
 * duration.
 */
package app.core;

import kam.android.ids.R;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

public final class AppBarCompat {
    /**
     * One-entry attribute array, so the styled value is read at index 0 below.
     */
    private static final int[] STATE_LIST_ANIMATOR_ATTR = {android.R.attr.stateListAnimator};

    AppBarCompat() {
        // Empty
    }

    public static void setBoundsOutline(AppBarLayout layout) {
        layout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void loadStateListAnimator(AppBarLayout layout, AttributeSet attrs, int defAttr) {
        Context context = layout.getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, STATE_LIST_ANIMATOR_ATTR, 0, defAttr);

        try {
            // The animator is replaced only when the attribute has a value; otherwise the layout
            // keeps its current one.
            if (typedArray.hasValue(0)) {
                layout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, typedArray.getResourceId(0, 0)));
            }
        } finally {
            typedArray.recycle();
        }
    }

    public static void setElevationAnimator(AppBarLayout layout, float elevationRes) {
        int duration = layout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // States are matched in order and the first match wins. Enabled, collapsible and not
        // collapsed gives elevation 0. Any other enabled state animates to elevationRes, which is
        // used directly as the elevation value. The empty set matches everything else and drops to
        // 0 at once. Example: enabled, collapsible and collapsed skips the first entry and
        // animates to elevationRes.
        stateListAnimator.addState(new int[]{android.R.attr.enabled, R.attr.state_collapsible, -R.attr.state_collapsed}, ObjectAnimator.ofFloat(layout, "elevation", 0.0F).setDuration((long)duration));
        stateListAnimator.addState(new int[]{android.R.attr.enabled}, ObjectAnimator.ofFloat(layout, "elevation", elevationRes).setDuration((long)duration));
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(layout, "elevation", 0.0F).setDuration(0L));
        layout.setStateListAnimator(stateListAnimator);
    }
}
