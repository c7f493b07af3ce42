/*
 * Click handler for a stop row's context-menu button. It forwards the row position captured at
 * bind time to the adapter's listener as a stop click.
 */
package app.core;

import android.view.View;

class StopClickListener extends ThrottledClickListener {

    final StopListAdapter adapter;
    final int             position;

    StopClickListener(final StopListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(final View v) {
        this.adapter.listener.onStopClicked(this.position);
    }
}
