package app.core;

import rx.functions.Func0;

/**
 * Creates an inspection for the given parameters and attaches it to stored results for the vehicle
 * when there are any.
 */
class BuildRecordTask implements Func0 {
    final InspectionRepository repository;
    final CheckParams params;

    BuildRecordTask(InspectionRepository owner, CheckParams params) {
        this.repository = owner;
        this.params = params;
    }


    @Override
    public Object call() {
        return buildRecord();
    }

    public Inspection buildRecord() {
        // create a new inspection for the parameters
        Inspection inspection = VehicleCheckProvider.getVehicleCheck().open2(params);
        // The token holds the base URL that InspectionRepository.startInspection wrote into
        // params.
        inspection.setVehicleType(params.getToken());

        // look for a stored checklist for these parameters
        ResultHeader header = repository.services.findChecklistForVehicle(params);

        // store a new checklist or load the results of the stored one
        if (header == null) {
            // With no stored checklist, a new header, tasks and items are saved.
            repository.save(inspection);
        } else {
            repository.saveWithHeader(inspection, header);
        }

        return inspection;
    }
}
