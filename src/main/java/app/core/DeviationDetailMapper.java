/*
 * Untyped Func1 that casts each item to LoadingDeviation and returns an Option named after the
 * deviation's type, enabled exactly when the deviation is flagged; any other item type throws
 * ClassCastException.
 */
package app.core;

import app.core.Func1;

class DeviationDetailMapper implements Func1 {

    final LoadingEquipmentRepository repository;

    DeviationDetailMapper(LoadingEquipmentRepository repository) {
        this.repository = repository;
    }

    @Override
    public Object call(Object item) {
        return toOption((LoadingDeviation) item);
    }

    public Option toOption(LoadingDeviation discrepancy) {
        return new Option()
                .setName(discrepancy.getType())
                .setEnabled(discrepancy.isFlagged());
    }

}
