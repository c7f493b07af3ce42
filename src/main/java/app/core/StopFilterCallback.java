package app.core;

import android.os.Bundle;

class StopFilterCallback implements ResultListener {

    final StopProcessActivity owner;

    StopFilterCallback(StopProcessActivity stopContentPresenter) {
        owner = stopContentPresenter;
    }

    @Override
    public void onResult(int id, Bundle result) {
        // Only codes 0 and 2 are handled; code 1 and any other value do nothing.
        switch (id) {
            // Ergebnis bei Übernehmen des Filters
            case 0:
                // A missing key reads as 0 through Bundle.getInt. Filters are applied before
                // the menu icon is updated, so the icon already reflects the new values.
                owner.applyFilters(
                    result.getInt("result.type_filter"),
                    result.getInt("result.status_filter"),
                    result.getInt("result.confirmation_state_filter"),
                    result.getInt("result.other_filter"));
                owner.updateFilterMenuIcon();
                break;
            // Ergebnis beim Abbrechen
            case 2:
                owner.resetAllFilters();
                break;
        }
    }
}
