/*
 * Image button that holds a checked flag and exposes it as the checked drawable state, so state
 * selectors can style it. It also reports each change to accessibility. Every constructor chains
 * to the three-argument one, which installs a CheckableAccessibilityDelegate.
 */
package app.core;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;

public class CheckableImageButton extends AppCompatImageButton implements Checkable {

    private boolean checked;
    private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };

    public CheckableImageButton(Context context) {
        this(context, null);
    }

    public CheckableImageButton(Context context, AttributeSet attrs) {
        // Uses the theme's imageButtonStyle attribute as the default style.
        this(context, attrs, android.support.v7.appcompat.R.attr.imageButtonStyle);
    }

    public CheckableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewCompat.setAccessibilityDelegate(this, new CheckableAccessibilityDelegate(this));
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the value it already has neither refreshes the drawable state nor fires an
        // accessibility event.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (checked) {
            // One extra slot is requested so that mergeDrawableStates has room to append
            // state_checked to the parent's states.
            return mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), CHECKED_STATE_SET);
        }
        return super.onCreateDrawableState(extraSpace);
    }
}
