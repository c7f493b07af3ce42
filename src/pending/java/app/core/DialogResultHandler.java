package app.core;

import android.os.Bundle;

class DialogResultHandler implements ResultListener {

    final StopProcessActivity presenter;

    DialogResultHandler(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(int resultCode, Bundle data) {
        // Only result code 0 switches to mode 2 and refreshes the items before the title updates.
        if (resultCode == 0) {
            presenter.setMode(2);
            presenter.refreshItems();
            presenter.updateTitle();
        }
    }

}
