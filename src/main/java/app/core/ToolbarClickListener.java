package app.core;

import android.view.View;

/**
 * Any click on the footer reset button resets all of the presenter's filters.
 */
class ToolbarClickListener implements View.OnClickListener {

    final StopProcessActivity presenter;

    ToolbarClickListener(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.resetAllFilters();
    }
}
