/*
 * Drag callback for a BottomSheetBehavior. It decides whether a touched view may be captured,
 * clamps the view's vertical position between sheet.c and a lower limit, and keeps its horizontal
 * position fixed. On release it picks a target top and a state value. It reads several of the
 * behavior's fields and also writes sheet.d.
 */
package app.core;

import java.lang.ref.WeakReference;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

import app.core.fS;
import app.core.fa;

public final class SheetDragCallback extends fS.b {
    final BottomSheetBehavior sheet;

    public SheetDragCallback(BottomSheetBehavior behavior) {
        super();
        sheet = behavior;
    }

    @Override
    public final boolean d(View view, int pointerId) {
        // Capture is refused when sheet.d is 1 or sheet.h is set. It is also refused when sheet.d
        // is 3, the pointer equals sheet.f and the view in sheet.g can still scroll up. Otherwise
        // only the view held in sheet.i is accepted.
        if (sheet.d == 1) {
            return false;
        } else if (sheet.h) {
            return false;
        } else if (sheet.d == 3 && sheet.f == pointerId) {
            WeakReference reference = sheet.g;
            View child = (View) reference.get();
            if (child != null) {
                View scrollView = child;
                if (scrollView.canScrollVertically(-1)) {
                    return false;
                }
            }
        }
        return sheet.i != null && sheet.i.get() == view;
    }

    @Override
    public final void e(View view, int pointerId) {
        sheet.i.get();
    }

    @Override
    public final void d(int state) {
        if (state == 1 && sheet.d != 1) {
            sheet.d = 1;
            sheet.i.get();
        }
    }

    @Override
    public final void a(View view, float xVel, float yVel) {
        int targetTop;
        int targetState;
        // The release picks a target in order. Upward velocity goes to sheet.c with 3. If sheet.b
        // is set and sheet.d(view, yVel) is true, the target is sheet.j_2 with 5. With zero
        // velocity it is whichever of sheet.c and sheet.e_2 is nearer the current top, e.g. c 100,
        // e_2 600 and top 300 give c with 3. Otherwise the target is sheet.e_2 with 4.
        if (yVel < 0.0f) {
            targetTop = sheet.c;
            targetState = 3;
        } else if (sheet.b && sheet.d(view, yVel)) {
            targetTop = sheet.j_2;
            targetState = 5;
        } else if (yVel == 0.0f) {
            int top = view.getTop();
            if (Math.abs(top - sheet.c) < Math.abs(top - sheet.e_2)) {
                targetTop = sheet.c;
                targetState = 3;
            } else {
                targetTop = sheet.e_2;
                targetState = 4;
            }
        } else {
            targetTop = sheet.e_2;
            targetState = 4;
        }
        // When sheet.a.d(left, targetTop) returns true, sheet.d becomes 2 and fa.b receives a new
        // sheet.e for targetState; otherwise sheet.d takes targetState directly.
        if (sheet.a.d(view.getLeft(), targetTop)) {
            if (sheet.d != 2) {
                sheet.d = 2;
                sheet.i.get();
            }
            fa.b(view, sheet.new e(view, targetState));
        } else if (sheet.d != targetState) {
            sheet.d = targetState;
            sheet.i.get();
        }
    }

    @Override
    public final int a(View view, int target) {
        int max = sheet.c;
        int limit;
        if (sheet.b) {
            limit = sheet.j_2;
        } else {
            limit = sheet.e_2;
        }

        // Clamps to the range from sheet.c to limit: with c 100 and limit 600, 50 becomes 100, 700
        // becomes 600 and 300 stays 300.
        return target < max ? max : (target > limit ? limit : target);
    }

    @Override
    public final int b(View view, int left) {
        // Returning the current left keeps the view from moving sideways.
        return view.getLeft();
    }

    @Override
    public final int e() {
        // Gives the same span as the clamp range, limit minus sheet.c, e.g. 600 − 100 = 500.
        return sheet.b ? sheet.j_2 - sheet.c : sheet.e_2 - sheet.c;
    }
}
