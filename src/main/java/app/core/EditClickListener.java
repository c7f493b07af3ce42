/*
 * Handler for the edit button that forwards clicks to the panel's edit listener, if one is set.
 */
package app.core;

import android.view.View;

class EditClickListener implements View.OnClickListener {
    final ImageEditPanel panel;

    EditClickListener(ImageEditPanel imageEditPanel) {
        panel = imageEditPanel;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click does nothing.
        if (panel.listener != null) {
            panel.listener.onEditRequested(v);
        }
    }
}
