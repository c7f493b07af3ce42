/*
 * Turns any click on a View into one call to perform() on the stored target.
 */
package app.core;

import android.view.View;

class ClickForwarder implements View.OnClickListener {
    final ClickTarget target;

    ClickForwarder(final ClickTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(final View source) {
        target.perform();
    }
}
