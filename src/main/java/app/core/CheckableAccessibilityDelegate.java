/*
 * Reports a CheckableImageButton's checked state to accessibility services. Events and node info
 * built for the host view each carry the button's isChecked value, read at the moment they are
 * initialized, and the node is always marked checkable. The superclass fills in the defaults
 * first, and these flags are then set on top.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;

final class CheckableAccessibilityDelegate extends AccessibilityDelegateCompat {
    final CheckableImageButton checkable;
    CheckableAccessibilityDelegate(CheckableImageButton checkableImageButton) {
        checkable = checkableImageButton;
    }
    @Override
    public final void onInitializeAccessibilityEvent(View info, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(info, event);
        event.setChecked(checkable.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(checkable.isChecked());
    }
}
