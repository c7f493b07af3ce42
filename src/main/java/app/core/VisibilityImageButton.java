/*
 * Image button that keeps its own visibility value alongside the real one. setVisibility always
 * records the new value, while setVisibilityInternal records it only when animated is true.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {

    public int visibility;

    public VisibilityImageButton(Context context) {
        this(context, null);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.visibility = getVisibility();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.visibility = visibility;
    }

    protected final void setVisibilityInternal(int visibility, boolean animated) {
        super.setVisibility(visibility);
        if (animated) {
            // Example: after setVisibilityInternal(GONE, false), the button is gone but the
            // visibility field keeps its earlier value.
            this.visibility = visibility;
        }
    }
}
