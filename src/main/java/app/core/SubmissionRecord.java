/*
 * Fluent data holder for one submitted check, which SubmitterImpl hands to a ResultListener2 and
 * XmlSubmissionWriter reads. As SubmitterImpl fills it, vin holds the params' mileage,
 * registration holds the vin, location holds the registration and driver holds the configured path
 * prefix. mileage holds the submit path, which XmlSubmissionWriter opens as the signature file,
 * and account holds the submit time.
 */
package app.core;

public class SubmissionRecord {
    private String mileage;
    private DateTime account;
    private String vin;
    private String registration;
    /**
     * Written to the telegram as "1" or "0"; SubmitterImpl fills it from the pass flag.
     */
    private boolean complete;
    /**
     * XmlSubmissionWriter iterates this inspection's tasks, so it must be set before the record is
     * written.
     */
    private Inspection inspection;
    private String location;
    private String driver;


    public SubmissionRecord setInspection(Inspection inspection) {
        this.inspection = inspection;
        return this;
    }

    public String getMileage() {
        return mileage;
    }

    public SubmissionRecord setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public DateTime getAccount() {
        return account;
    }

    public SubmissionRecord setAccount(DateTime account) {
        this.account = account;
        return this;
    }

    public String getVin() {
        return vin;
    }

    public SubmissionRecord setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public String getRegistration() {
        return registration;
    }

    public SubmissionRecord setRegistration(String registration) {
        this.registration = registration;
        return this;
    }

    public Inspection getInspection() {
        return inspection;
    }

    public String getLocation() {
        return location;
    }

    public SubmissionRecord setLocation(String location) {
        this.location = location;
        return this;
    }

    public boolean isComplete() {
        return complete;
    }

    public SubmissionRecord setComplete(boolean complete) {
        this.complete = complete;
        return this;
    }

    public String getDriver() {
        return driver;
    }

    public SubmissionRecord setDriver(String driver) {
        this.driver = driver;
        return this;
    }
}
