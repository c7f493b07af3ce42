/*
 * A serializable value for one stop, holding its name, code and start and end millis, that
 * converts to and from YardInventoryPhoto. The mapping pairs startMillis with the entity's key,
 * endMillis with its timestamp, stopCode with its name and stopName with its value. fromBc and
 * toBc use the same pairing, so a change to one needs the same change to the other.
 */
package app.core;

import java.io.Serializable;

public class StopRecord implements Serializable {
    private String stopName;
    private String stopCode;
    private Long startMillis;
    private Long endMillis;

    public String getStopCode() {
        return stopCode;
    }

    public StopRecord setStopCode(String stopCode) {
        this.stopCode = stopCode;
        return this;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    public StopRecord setStartMillis(Long startMillis) {
        this.startMillis = startMillis;
        return this;
    }

    public String getStopName() {
        return stopName;
    }

    public StopRecord setStopName(String stopName) {
        this.stopName = stopName;
        return this;
    }

    public Long getEndMillis() {
        return endMillis;
    }

    public StopRecord setEndMillis(Long endMillis) {
        this.endMillis = endMillis;
        return this;
    }

    /**
     * Ignores this instance's fields and returns a new record built only from the entity.
     */
    public StopRecord fromBc(YardInventoryPhoto entity) {
        StopRecord record = new StopRecord();
        record.setStartMillis(entity.getKey());
        record.setEndMillis(entity.getTimestamp());
        record.setStopCode(entity.getName());
        record.setStopName(entity.getValue());
        return record;
    }

    public YardInventoryPhoto toBc(StopRecord stopRecord) {
        YardInventoryPhoto entity = new YardInventoryPhoto();
        entity.setKey(stopRecord.getStartMillis());
        entity.setName(stopRecord.getStopCode());
        entity.setValue(stopRecord.getStopName());
        entity.setTimestamp(stopRecord.getEndMillis());
        return entity;
    }
}
