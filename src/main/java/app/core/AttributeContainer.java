package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of attribute icons and texts of a stop, order or container, filled by the attribute
 * renderers.
 */
public class AttributeContainer extends LinearLayout {

    public AttributeContainer(Context context) {
        super(context);
    }

    public AttributeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
