/*
 * Passes edit requests from a page's image views to that page's imageEditListener. The listener is
 * read at each call, so one set later is still used, and nothing happens while it is null.
 * Signature events are ignored.
 */
package app.core;

import android.view.View;

class InspectionEditForwarder implements MarkEditCallback {

    final InspectionPageFragment page;

    InspectionEditForwarder(InspectionPageFragment page) {
        this.page = page;
    }

    @Override
    public void onSignatureChanged() {
    }

    @Override
    public void onSignatureCleared() {
    }

    @Override
    public void onEditRequested(View view) {
        if (page.imageEditListener != null) {
            page.imageEditListener.onEditRequested(view);
        }
    }
}
