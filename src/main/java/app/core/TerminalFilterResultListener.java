package app.core;

import android.os.Bundle;

/**
 * Result of the terminal screen's filter dialog (TerminalFilterDialog): code 0 stores and applies
 * the three chosen ids, code 2 (reset) clears the filter, code 1 (cancel) changes nothing.
 */
class TerminalFilterResultListener implements ResultListener {
    final TerminalActivity owner;

    TerminalFilterResultListener(TerminalActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Bundle result) {
        // The in-memory choices are dropped first, so the next dialog reads the stored ids.
        owner.resetFilterState();
        switch (code) {
            case 0:
                owner.saveFilters(result.getInt("result.type_filter"),
                        result.getInt("result.release_status_filter"),
                        result.getInt("result.processing_status_filter"));
                owner.updateFilterIcon();
                break;
            case 2:
                owner.getActionState();
                break;
        }
    }
}
