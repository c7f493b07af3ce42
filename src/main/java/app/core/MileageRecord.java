/*
 * Mutable holder for one tour's start and end mileage and times. Setters return this, so calls
 * chain, as in setStartMileage(point).setStartTime(date).
 */
package app.core;

public class MileageRecord {

    /**
     * -1 marks a mileage that is not recorded yet. showRecord skips negatives, and
     * RecordLoadObserver treats a negative start at tour end as no start.
     */
    private int startMileage = -1;
    private int endMileage = -1;
    private LocalDateTimeValue startTime;
    private LocalDateTimeValue endTime;

    public int getStartMileage() {
        return startMileage;
    }

    public MileageRecord setStartMileage(int startMileage) {
        this.startMileage = startMileage;
        return this;
    }

    public int getEndMileage() {
        return endMileage;
    }

    public MileageRecord setEndMileage(int endMileage) {
        this.endMileage = endMileage;
        return this;
    }

    public LocalDateTimeValue getStartTime() {
        return startTime;
    }

    public MileageRecord setStartTime(LocalDateTimeValue startTime) {
        this.startTime = startTime;
        return this;
    }

    public LocalDateTimeValue getEndTime() {
        return endTime;
    }

    public MileageRecord setEndTime(LocalDateTimeValue endTime) {
        this.endTime = endTime;
        return this;
    }
}
