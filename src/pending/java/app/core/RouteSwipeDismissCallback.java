/*
 * Drag callback for a SwipeDismissBehavior that moves a captured view sideways and decides, on
 * release, whether it leaves or returns. Capture records the pointer id and the view's starting
 * left edge, which every later bound, threshold and alpha calculation is measured from. Release
 * resets the pointer id so a new capture can start. The top stays fixed and horizontal movement is
 * clamped by behavior.d. Alpha drops from 1 to 0 between offsets of behavior.i and behavior.g
 * widths from the start.
 */
package app.core;

import android.support.design.widget.SwipeDismissBehavior;
import android.view.View;
import android.view.ViewParent;

import app.core.fS;
import app.core.fa;

public final class RouteSwipeDismissCallback extends fS.b {
  final SwipeDismissBehavior behavior;

  public RouteSwipeDismissCallback(final SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  /**
   * -1 means no pointer currently holds the view, which is the condition for a new capture.
   */
  private int activePointerId = -1;
  private int startX;

  @Override
  public final boolean d(final View child, final int pointerId) {
    // Only capture if we don't already have an active pointer id
    return activePointerId == -1
        && behavior.d(child);
  }

  @Override
  public final void c(View view, int activePointerId) {
    this.activePointerId = activePointerId;
    // startX is the reference for clamping, the release threshold and fading, so it must be
    // recorded before any of those run.
    startX = view.getLeft();
    ViewParent parent = view.getParent();
    if (parent != null) {
      // Keeps the parent from intercepting the touch stream while the view is dragged.
      parent.requestDisallowInterceptTouchEvent(true);
    }
  }

  @Override
  public final void d(int state) {
    if (behavior.b != null) {
      behavior.b.a(state);
    }
  }

  @Override
  public final void a(View child, float xvel, float yvel) {
    // Freed here so the next touch can capture a view again.
    activePointerId = -1;

    final int childWidth = child.getWidth();
    final boolean dismiss;
    int targetLeft;
    if (xvel != 0f) {
      // layout direction 1 is right-to-left
      boolean isRtl = fa.c(child) == 1;
      // swipe direction: 0 start to end, 1 end to start, 2 any
      if (behavior.d == 2) {
        dismiss = true;
      } else if (behavior.d == 0) {
        if (isRtl) {
          dismiss = xvel < 0f;
        } else {
          dismiss = xvel > 0f;
        }
      } else if (behavior.d == 1) {
        if (isRtl) {
          dismiss = xvel > 0f;
        } else {
          dismiss = xvel < 0f;
        }
      } else {
        dismiss = false;
      }
    } else {
      // With no fling, the view must have moved at least behavior.e of its width from startX; if
      // that were 0.5 on a 400 px view, 200 px either way dismisses.
      final int distance = child.getLeft() - startX;
      final int thresholdDistance =
          Math.round(child.getWidth() * behavior.e);
      dismiss = Math.abs(distance) >= thresholdDistance;
    }
    if (dismiss) {
      // The exit side follows where the view sits, not the fling direction, e.g. a view left of
      // startX leaves to the left.
      if (child.getLeft() < startX) {
        // Pop out to the left
        targetLeft = startX - childWidth;
      } else {
        // Pop out to the right
        targetLeft = startX + childWidth;
      }
    } else {
      // Else, reset back to the original left
      targetLeft = startX;
    }
    // When behavior.c.d accepts the target, fa.b receives a new behavior.c for the view and the
    // dismiss decision; otherwise a dismissed view goes to behavior.b straight away.
    if (behavior.c.d(targetLeft, child.getTop())) {
      fa.b(child,
          behavior.new c(child, dismiss));
    } else if (dismiss && behavior.b != null) {
      behavior.b.e(child);
    }
  }

  @Override
  public final int c(View child) {
    // The full width is reported as the horizontal drag range.
    return child.getWidth();
  }

  @Override
  public final int b(View child, int left) {
    final int min;
    final int max;
    final boolean isRtl = fa.c(child) == 1;
    // The range spans one width on a single side of startX, chosen by behavior.d and mirrored when
    // fa.c(child) is 1; other values allow a width either side, e.g. startX 0 and width 300 give
    // -300 to 300.
    if (behavior.d == 0) {
      if (isRtl) {
        min = startX - child.getWidth();
        max = startX;
      } else {
        min = startX;
        max = startX + child.getWidth();
      }
    } else if (behavior.d == 1) {
      if (isRtl) {
        min = startX;
        max = startX + child.getWidth();
      } else {
        min = startX - child.getWidth();
        max = startX;
      }
    } else {
      min = startX - child.getWidth();
      max = startX + child.getWidth();
    }
    return SwipeDismissBehavior.e(min, left, max);
  }

  @Override
  public final int a(View child, int top) {
    // Returning the current top keeps the view from moving vertically.
    return child.getTop();
  }

  @Override
  public final void e(View child, int left) {
    // With startX 0, width 400, behavior.i 0.1 and behavior.g 0.6, the view is fully opaque up to
    // left 40 and fully transparent from 240.
    final float startAlphaDistance = startX + child.getWidth() * behavior.i;
    final float endAlphaDistance = startX + child.getWidth() * behavior.g;
    if (left <= startAlphaDistance) {
      child.setAlpha(1f);
    } else if (left >= endAlphaDistance) {
      child.setAlpha(0f);
    } else {
      // We're in the middle; interpolate
      final float distance = SwipeDismissBehavior.c(startAlphaDistance, endAlphaDistance, left);
      child.setAlpha(SwipeDismissBehavior.c(1f - distance));
    }
  }
}
