/*
 * Extends SignatureListener with a request to open an editor for a given view.
 */
package app.core;

import android.view.View;

public interface MarkEditCallback extends SignatureListener {
    void onEditRequested(View view);
}
