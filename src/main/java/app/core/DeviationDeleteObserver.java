/*
 * Action that LoadingEquipmentRepository subscribes to delete each linked deviation by its id; a
 * deviation with a null id fails with NullPointerException when the id is unboxed.
 */
package app.core;

class DeviationDeleteObserver implements Action1 {
    final LoadingEquipmentRepository repository;

    DeviationDeleteObserver(LoadingEquipmentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void call(Object obj) {
        deleteDeviation((LoadingEquipmentStatusDeviation) obj);
    }

    public void deleteDeviation(LoadingEquipmentStatusDeviation deviation) {
        repository.deleteDeviation(deviation.getId().longValue());
    }
}
