package app.core;

import android.view.View;

/**
 * Any click on the toolbar expands the presenter's search.
 */
class ToolbarClickListener implements View.OnClickListener {

    final StopProcessActivity presenter;

    ToolbarClickListener(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.expandSearch();
    }
}
