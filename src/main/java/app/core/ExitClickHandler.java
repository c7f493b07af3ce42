/*
 * Throttled click handler that finishes its ContainerDetailActivity on each click.
 */
package app.core;

import android.view.View;

class ExitClickHandler extends ThrottledClickListener {

    final ContainerDetailActivity activity;

    ExitClickHandler(ContainerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClicked(View view) {
        activity.finish();
    }

}
