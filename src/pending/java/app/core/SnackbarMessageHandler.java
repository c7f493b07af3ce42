/*
 * Handler callback that shows or hides the transient bottom bar passed as the message object. Code
 * 0 attaches the bar's view and prepares it, and code 1 hides it, either at once or with a 250 ms
 * animation. Any other code returns false, so Handler passes the message on to its own
 * handleMessage.
 */
package app.core;

import kam.android.ids.R;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class SnackbarMessageHandler implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Show the bar.
                BaseTransientBottomBar bar = (BaseTransientBottomBar) message.obj;
                // Setup and addView happen only for a view without a parent, so showing a bar that
                // is already attached does not add it twice.
                if (bar.a_2.getParent() == null) {
                    ViewGroup.LayoutParams lp = bar.a_2.getLayoutParams();
                    // The swipe behavior is built and installed only when the layout params are a
                    // CoordinatorLayout.e; otherwise the view is added with its params unchanged.
                    if (lp instanceof CoordinatorLayout.e) {
                        CoordinatorLayout.e behavior =
                                (CoordinatorLayout.e) lp;
                        SwipeDismissBehavior bsb = bar.new Behavior();
                        bsb.i = SwipeDismissBehavior.c(0.1F);
                        bsb.g = SwipeDismissBehavior.c(0.6F);
                        bsb.d = 0;
                        bsb.b = new O(bar);
                        behavior.e(bsb);
                        behavior.g = 80;
                    }

                    bar.d.addView(bar.a_2);
                }

                bar.a_2.c = new P(bar);
                // Three cases follow: when fa.y is false for the view, an S built from the bar is
                // stored in its d field; when bar.e is disabled, bar.a() runs at once; otherwise
                // the shared aq instance is created on first use.
                if (!fa.y(bar.a_2)) {
                    bar.a_2.d = new S(bar);
                } else if(!bar.e.isEnabled()) {
                    bar.a();
                } else {
                    if(aq.c == null) {
                        aq.c = new aq();
                    }

                    synchronized (aq.c.e) {
                    }
                }

                return true;
            case 1:
                // Hide the bar.
                BaseTransientBottomBar bar1 = (BaseTransientBottomBar) message.obj;
                // arg1 is handed on to whichever end-of-hide listener is used below.
                int event = message.arg1;
                // When bar1.e is enabled or the view is not VISIBLE (0), d() runs at once with no
                // animation.
                if (bar1.e.isEnabled() || bar1.a_2.getVisibility() != 0) {
                    bar1.d();
                    return true;
                }

                // From API level 12 a ValueAnimator runs from 0 to the view height, e.g. 0 to 48
                // for a 48 px bar. Older levels load design_snackbar_out as a view animation with
                // the same interpolator and 250 ms duration.
                if (Build.VERSION.SDK_INT >= 12) {
                    ValueAnimator animator = new ValueAnimator();
                    animator.setIntValues(new int[]{0, bar1.a_2.getHeight()});
                    animator.setInterpolator(F.e);
                    animator.setDuration(250L);
                    animator.addListener(new J(bar1, event));
                    animator.addUpdateListener(new Q(bar1));
                    animator.start();
                } else {
                    Animation anim = AnimationUtils
                            .loadAnimation(bar1.a_2.getContext(), R.anim.design_snackbar_out);
                    anim.setInterpolator(F.e);
                    anim.setDuration(250L);
                    anim.setAnimationListener(new BottomBarAnimationListener(bar1, event));
                    bar1.a_2.startAnimation(anim);
                }

                return true;
        }
        // Reached for any code other than 0 or 1.
        return false;
    }
}
