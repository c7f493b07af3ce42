package app.core;

import kam.android.ids.R;

/**
 * The texts of the loading equipment checks' findings (OfflineStopStore): by code and by the
 * validation step they failed at; any other code or step reads as a general validation error.
 */
final class ValidationErrors {

    private ValidationErrors() {
    }

    static int forCode(int code) {
        switch (code) {
            case OfflineStopStore.NO_REASON:
                return R.string.loading_equipment_validation_error_no_reason;
            case OfflineStopStore.REASONS_EXCEED:
                return R.string.loading_equipment_validation_error_reasons_exceed;
            default:
                return R.string.loading_equipment_validation_error_general;
        }
    }

    static int messageFor(int step) {
        switch (step) {
            case 1:
                return R.string.loading_equipment_validation_error_no_reason;
            case 2:
                return R.string.loading_equipment_validation_error_reasons_exceed;
            default:
                return R.string.loading_equipment_validation_error_general;
        }
    }
}
