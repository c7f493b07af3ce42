/*
 * Holds the vehicle details entered for a check (vin, registration, mileage) plus a token and a
 * driver id, with setters that return this so calls chain. isValid looks only at the first three
 * fields; token and driverId can be left unset.
 */
package app.core;

public class CheckParams {
    private String vin;
    private String registration;
    private String mileage;
    private String token;
    private String driverId;

    public String getVin() {
        return vin;
    }

    public CheckParams setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public String getRegistration() {
        return registration;
    }

    public CheckParams setRegistration(String registration) {
        this.registration = registration;
        return this;
    }

    public String getMileage() {
        return mileage;
    }

    public CheckParams setMileage(String mileage) {
        this.mileage = mileage;
        return this;
    }

    public String getToken() {
        return token;
    }

    public CheckParams setDriverId(String name) {
        this.driverId = name;
        return this;
    }

    public String getDriverId() {
        return driverId;
    }

    public CheckParams setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * The fields are checked in order, and evaluation stops at the first one StringUtils.isEmpty
     * reports as empty.
     */
    public boolean isValid() {
        return !StringUtils.isEmpty(this.vin) &&
                !StringUtils.isEmpty(this.registration) &&
                !StringUtils.isEmpty(this.mileage);
    }
}
