package app.core;

import android.os.Bundle;

class DialogResultHandler implements ResultListener {

    final StopProcessActivity presenter;

    DialogResultHandler(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Only result code 0 filters the list to the unprocessed items (status 2) and updates the filter icon.
        if (resultCode == 0) {
            presenter.setFilterStatus(2);
            presenter.loadFilters();
            presenter.updateFilterMenuIcon();
        }
    }

}
