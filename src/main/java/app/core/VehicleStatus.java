/*
 * Status record of twenty-five fields with chainable setters, covering identity, position,
 * measured levels, registration, owner name and mode. The primitive ints and the long timestamp
 * start at 0, and the strings start null. Latitude, longitude and ownerId are boxed and stay null
 * until set. Setters store values as given, with no range checks on levels, speed, counts or year.
 */
package app.core;

public class VehicleStatus {
    private String brand;
    private String model;
    private String color;
    private String plate;
    private String vehicleType;
    private int year;
    private String serialNumber;
    /**
     * Boxed, so an unset position reads null rather than 0.
     */
    private Double latitude;
    private Double longitude;
    private String ownerName;
    private int seats;
    private String engineCode;
    private int doors;
    private int mileage;
    /**
     * Primitive long, so an unset timestamp reads 0.
     */
    private long timestamp;
    private int speed;
    /**
     * Stored as given, with no bounds check; the same holds for the battery level.
     */
    private int fuelLevel;
    private int batteryLevel;
    private String region;
    private int wheelCount;
    /**
     * The stop status's code (STOP_STATUS.STATUS): the stop preview picks its terminal status icon
     * by it.
     */
    private String registrationCode;
    private int capacity;
    private int weight;
    /**
     * Boxed, so it stays null until set. The stop's mode (its kind, as the stop list reads it),
     * which getMode reads.
     */
    private Integer ownerId;
    /**
     * Free text with no getter use elsewhere in this record's logic; stays null until setNotes.
     */
    private String notes;

    public String getBrand() {
        return brand;
    }

    public VehicleStatus setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getModel() {
        return model;
    }

    public VehicleStatus setModel(String model) {
        this.model = model;
        return this;
    }

    public String getColor() {
        return color;
    }

    public VehicleStatus setColor(String color) {
        this.color = color;
        return this;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public VehicleStatus setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
        return this;
    }

    public String getPlate() {
        return plate;
    }

    public VehicleStatus setPlate(String plate) {
        this.plate = plate;
        return this;
    }

    public Double getLongitude() {
        // Returns the boxed value, which is null while unset; unboxing it without a check would
        // throw.
        return this.longitude;
    }

    public VehicleStatus setLongitude(Double l) {
        this.longitude = l;
        return this;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public VehicleStatus setLatitude(Double l) {
        this.latitude = l;
        return this;
    }

    public int getYear() {
        return this.year;
    }

    public VehicleStatus setYear(int year) {
        this.year = year;
        return this;
    }

    public String getEngineCode() {
        return this.engineCode;
    }

    public VehicleStatus setEngineCode(String engineCode) {
        this.engineCode = engineCode;
        return this;
    }

    public int getMileage() {
        return this.mileage;
    }

    public VehicleStatus setMileage(int mileage) {
        this.mileage = mileage;
        return this;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public VehicleStatus setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public int getSeats() {
        return this.seats;
    }

    public VehicleStatus setSeats(int seats) {
        this.seats = seats;
        return this;
    }

    public int getDoors() {
        return this.doors;
    }

    public VehicleStatus setDoors(int doors) {
        this.doors = doors;
        return this;
    }

    public int getSpeed() {
        return speed;
    }

    public VehicleStatus setSpeed(int speed) {
        this.speed = speed;
        return this;
    }

    public int getFuelLevel() {
        return fuelLevel;
    }

    public VehicleStatus setFuelLevel(int fuelLevel) {
        this.fuelLevel = fuelLevel;
        return this;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public VehicleStatus setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
        return this;
    }

    public int getWheelCount() {
        return wheelCount;
    }

    public VehicleStatus setWheelCount(int wheelCount) {
        this.wheelCount = wheelCount;
        return this;
    }

    public int getCapacity() {
        return capacity;
    }

    public VehicleStatus setCapacity(int capacity) {
        this.capacity = capacity;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public VehicleStatus setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    /**
     * ownerId has no getter of its own, so getMode is its only reader.
     */
    public VehicleStatus setOwnerId(Integer ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    /** 0 while unset. */
    public int getMode() {
        // Maps null to 0: setOwnerId(3) gives 3, never calling setOwnerId gives 0, and
        // setOwnerId(0) also gives 0, so these last two cannot be told apart here.
        return ownerId == null ? 0 : ownerId.intValue();
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public VehicleStatus setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public VehicleStatus setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public VehicleStatus setOwnerName(String ownerName) {
        this.ownerName = ownerName;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public VehicleStatus setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public VehicleStatus setRegion(String region) {
        this.region = region;
        return this;
    }
}
