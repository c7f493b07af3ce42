/*
 * Makes ClickableSpans in a TextView respond to touches: it maps the touch point to a character
 * offset and invokes the first span found there when the finger is lifted.
 */
package app.core;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class ClickableSpanTouchListener implements View.OnTouchListener {
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(View widget, MotionEvent event) {
        int action = event.getAction();
        // Only ACTION_DOWN (0) and ACTION_UP (1) are handled; moves and cancels fall through to
        // false.
        if (action == 1 || action == 0) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            TextView widget1 = (TextView)widget;
            // Moves the touch point into layout coordinates; for example, x 50 with left padding
            // 10 and scrollX 0 becomes 40.
            x -= widget1.getTotalPaddingLeft();
            y -= widget1.getTotalPaddingTop();
            x += widget1.getScrollX();
            y += widget1.getScrollY();
            Layout layout = widget1.getLayout();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), (float)x);
            Spannable buffer = Spannable.Factory.getInstance().newSpannable(widget1.getText());
            ClickableSpan[] link = buffer.getSpans(offset, offset, ClickableSpan.class);
            if (link.length != 0) {
                if (action == 1) {
                    link[0].onClick(widget1);
                }

                // Both the down and the up event over a link are consumed, but only the up event
                // fires onClick.
                return true;
            }
        }

        return false;
    }
}
