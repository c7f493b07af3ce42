/*
 * Clear handler for ImageEditPanel's delete button: it wipes the drawn strokes, then tells the
 * listener that the signature was cleared.
 */
package app.core;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ImageEditPanel panel;

    DeleteClickListener(ImageEditPanel imageEditPanel) {
        panel = imageEditPanel;
    }

    @Override
    public void onClick(View v) {
        // Reset runs before the callback, so the listener already sees the panel showing its
        // default image.
        panel.reset();

        if (panel.listener != null) {
            panel.listener.onSignatureCleared();
        }
    }
}
