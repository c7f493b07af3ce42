/*
 * Click handler for the whole ImageEditPanel that asks the panel's listener to start editing.
 */
package app.core;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImageEditPanel panel;

    ImageClickListener(ImageEditPanel imageEditPanel) {
        panel = imageEditPanel;
    }

    @Override
    public void onClick(View v) {
        // Same forwarding as the edit button, so a tap anywhere on the panel also requests an
        // edit.
        if (panel.listener != null) {
            panel.listener.onEditRequested(v);
        }
    }
}
