/*
 * Serializable in-memory form of one yard inventory header, converted to and from the stored
 * YardInventory entity by fromEntity and toEntity. Most fields are stored under differently named
 * entity columns, so those two methods are where to check which column holds what. sessionId holds
 * the entity's createdAt timestamp, which DatabaseTrackingRepository overwrites with the current
 * time on each save. synced and closed map to the entity's published and archived flags, which
 * SaveTrackingTask and updateInventory flip together.
 */
package app.core;

import java.io.Serializable;

public class YardInventoryRecord implements Serializable {

    private Long inventoryId;
    private String registrationNumber;
    private String yardName;
    private String driverName;
    private String location;
    /**
     * A timestamp in practice: read from and written to the entity's createdAt, and formatted as a
     * date-time by TrackingTelegramReporter.
     */
    private Long sessionId;
    /**
     * Maps to published; SaveTrackingTask turns true into false and sets closed before saving.
     */
    private boolean synced;
    /**
     * Maps to the entity's priority, where updateInventory writes its status argument.
     */
    private int status;
    /**
     * Latitude maps to the entity's score and longitude to its weight.
     */
    private Double latitude;
    private Double longitude;
    private boolean closed;

    public Long getInventoryId() {
        return inventoryId;
    }

    public YardInventoryRecord setInventoryId(Long inventoryId) {
        this.inventoryId = inventoryId;
        return this;
    }

    public boolean isSynced() {
        return synced;
    }

    public YardInventoryRecord setSynced(boolean synced) {
        this.synced = synced;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public YardInventoryRecord setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public YardInventoryRecord setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getYardName() {
        return yardName;
    }

    public YardInventoryRecord setYardName(String yardName) {
        this.yardName = yardName;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public YardInventoryRecord setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getDriverName() {
        return driverName;
    }

    public YardInventoryRecord setDriverName(String driverName) {
        this.driverName = driverName;
        return this;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public YardInventoryRecord setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
        return this;
    }

    /**
     * The inventory photo screens' names: the remark (yard name) shown as the description, and
     * the swap body id (registration number) its photos are filed under.
     */
    public String getDescription() {
        return getYardName();
    }

    public String getStopName() {
        return getRegistrationNumber();
    }

    public YardInventoryRecord setSessionId(Long sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public String getLocation() {
        return location;
    }

    public YardInventoryRecord setLocation(String location) {
        this.location = location;
        return this;
    }

    public boolean isClosed() {
        return closed;
    }

    public YardInventoryRecord setClosed(boolean closed) {
        this.closed = closed;
        return this;
    }

    /**
     * Builds a new record and leaves this one untouched: id to inventoryId, code to driverName,
     * title to registrationNumber, published to synced, score to latitude, weight to longitude,
     * description to yardName, priority to status, createdAt to sessionId, subtitle to location,
     * archived to closed.
     */
    public YardInventoryRecord fromEntity(YardInventory entity) {

        YardInventoryRecord result = new YardInventoryRecord();

        result.setInventoryId(entity.getId());
        result.setDriverName(entity.getCode());
        result.setRegistrationNumber(entity.getTitle());
        result.setSynced(entity.isPublished());
        result.setLatitude(entity.getScore());
        result.setLongitude(entity.getWeight());
        result.setYardName(entity.getDescription());
        result.setStatus(entity.getPriority());
        result.setSessionId(entity.getCreatedAt());
        result.setLocation(entity.getSubtitle());
        result.setClosed(entity.isArchived());

        return result;
    }

    /**
     * Exact inverse of fromEntity over all eleven fields, reading only the argument.
     */
    public YardInventory toEntity(YardInventoryRecord model) {

        YardInventory entity = new YardInventory();

        entity.setId(model.getInventoryId());
        entity.setCode(model.getDriverName());
        entity.setTitle(model.getRegistrationNumber());
        entity.setPublished(model.isSynced());
        entity.setScore(model.getLatitude());
        entity.setWeight(model.getLongitude());
        entity.setDescription(model.getYardName());
        entity.setPriority(model.getStatus());
        entity.setCreatedAt(model.getSessionId());
        entity.setSubtitle(model.getLocation());
        entity.setArchived(model.isClosed());

        return entity;
    }

}
