package app.core;

import android.view.View;

/**
 * Any click on the toolbar expands the presenter's search.
 */
class ToolbarClickListener implements View.OnClickListener {

    final StopContentPresenter presenter;

    ToolbarClickListener(StopContentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.expandSearch();
    }
}
