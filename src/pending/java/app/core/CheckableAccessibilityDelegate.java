package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import app.core.ab;
import app.core.eK;
import app.core.fr;

/**
 * Mirrors the wrapped checkable's checked state into accessibility events and node info.
 */
final class CheckableAccessibilityDelegate extends eK {
    final ab checkable;
    CheckableAccessibilityDelegate(ab checkableImageButton) {
        checkable = checkableImageButton;
    }
    @Override
    public final void b(View info, AccessibilityEvent event) {
        super.b(info, event);
        // Set after the base call so this checked state is the one sent.
        event.setChecked(checkable.isChecked());
    }

    @Override
    public final void e(View host, fr info) {
        super.e(host, info);
        info.a(true);
        info.b(checkable.isChecked());
    }
}
