/*
 * Routes an image view's edit request from any page to the overview, which starts editing only for
 * MarkEditorView targets. Signature events are ignored.
 */
package app.core;

import android.view.View;

class OverviewEditListener implements MarkEditCallback {

    final InspectionOverviewFragment overview;

    OverviewEditListener(InspectionOverviewFragment overview) {
        this.overview = overview;
    }

    @Override
    public void onSignatureChanged() {
    }

    @Override
    public void onSignatureCleared() {
    }

    @Override
    public void onEditRequested(View targetView) {
        overview.enterImageEdit(targetView);
    }
}
