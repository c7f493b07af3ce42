/*
 * Builds a SubmissionRecord from the inspection, the params, the configured path prefix and the
 * current time. It returns an Observable that passes the record to the ResultListener2 through
 * SubmitTask2. The record is built on each submit call, so its timestamp is the time of that call.
 */
package app.core;

public class SubmitterImpl implements Submitter {
    /**
     * Package-private because SubmitTask2 reads it directly.
     */
    final ResultListener2 writer;
    private final ConfigPaths vehicle;

    public SubmitterImpl(VehicleCheckModule environment, ResultListener2 writer) {
        this.writer = writer;
        this.vehicle = environment.getConfig();
    }

    @Override
    public Observable<Void> submit(Inspection inspection,
                                CheckParams params,
                                String path,
                                boolean pass) {

        SubmissionRecord record = new SubmissionRecord();

        // XmlSubmissionWriter reads these fields back through the getters named here.
        record
            .setInspection(inspection)
            .setVin(params.getMileage())
            .setRegistration(params.getVin())
            .setLocation(params.getRegistration())
            .setDriver(vehicle.getPathPrefix())
            .setComplete(pass)
            .setMileage(path)
            .setAccount(DateTime.now());

        return Observable.create(
                new OnSubscribeFromCallable(
                        new SubmitTask2(
                                this,
                                record
                        )));
    }
}
