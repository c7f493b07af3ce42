/*
 * Adapts ImageEditPanel events for a MarkEditorView. Edit requests are passed on with the editor
 * view itself as the subject, and clears mark the editor as modified.
 */
package app.core;

import android.view.View;

class MarkEditListener implements MarkEditCallback {
    final MarkEditorView owner;

    MarkEditListener(MarkEditorView editor) {
        owner = editor;
    }

    @Override
    public void onEditRequested(View view) {
        if (owner.editListener != null) {
            // The editor view is passed instead of the tapped child, so outer listeners learn
            // which checklist item to edit.
            owner.editListener.onEditRequested(owner);
        }
    }

    @Override
    public void onSignatureChanged() {

    }

    @Override
    public void onSignatureCleared() {
        // setEditMode reads this flag on save and deletes the stored image when a clear happened
        // during editing.
        owner.modified = true;
    }
}
