/*
 * Subclass of eK whose override of e first runs the parent version, then sets the node info's
 * checkable flag from the owner's e_4 field.
 */
package app.core;

import android.view.View;

final class ScanAccessibilityDelegate extends eK {
    final I owner;

    ScanAccessibilityDelegate(I view) {
        this.owner = view;
    }

    @Override
    public final void e(View host,
                        NodeInfo info) {
        super.e(host, info);
        info.setCheckable(owner.e_4);
    }
}
