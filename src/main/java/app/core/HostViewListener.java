/*
 * Throttled click listener that keeps a reference to its BaseActivity2 host.
 */
package app.core;

import android.view.View;

class HostViewListener extends ThrottledClickListener {
    final BaseActivity2 host;

    HostViewListener(BaseActivity2 host) {
        this.host = host;
    }

    @Override
    public void onClicked(View v) {
    }
}
