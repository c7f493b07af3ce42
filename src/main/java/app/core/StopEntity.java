package app.core;

/**
 * A row of STOP, read and written by StopDao. copy() gives a shallow copy.
 */
public class StopEntity implements Cloneable {

    private Long recordId;
    private String code;
    private Integer count;
    private int status;
    private boolean active;
    private Integer retryCount;
    private Integer priority;
    private String duration;
    private String startPointData;
    private String endPointData;
    private String title;
    private String description;
    private String category;
    private String subtitle;
    private String owner;
    private String tag;
    private String reference;
    private String label;
    private Double latitude;
    private Double longitude;
    private long timestamp;

    public StopEntity() {
    }

    public StopEntity(Long recordId, String code, Integer count, int status, boolean active, Integer retryCount, Integer priority, String duration, String startPointData, String endPointData, String title, String description, String category, String subtitle, String owner, String tag, String reference, String label, Double latitude, Double longitude, long timestamp) {
        this.recordId = recordId;
        this.code = code;
        this.count = count;
        this.status = status;
        this.active = active;
        this.retryCount = retryCount;
        this.priority = priority;
        this.duration = duration;
        this.startPointData = startPointData;
        this.endPointData = endPointData;
        this.title = title;
        this.description = description;
        this.category = category;
        this.subtitle = subtitle;
        this.owner = owner;
        this.tag = tag;
        this.reference = reference;
        this.label = label;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Integer getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(Integer retryCount) {
        this.retryCount = retryCount;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartPointData() {
        return startPointData;
    }

    public void setStartPointData(String startPointData) {
        this.startPointData = startPointData;
    }

    public String getEndPointData() {
        return endPointData;
    }

    public void setEndPointData(String endPointData) {
        this.endPointData = endPointData;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public StopEntity copy() {
        try {
            return (StopEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    // The stop's time window as the stop builder reads and writes it: START_TIME_STRING and
    // END_TIME_STRING hold the local date-times in their text form.

    public LocalDateTimeValue getStartPoint() {
        return startPointData == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(startPointData));
    }

    public void setStartPoint(LocalDateTimeValue value) {
        this.startPointData = value == null ? null : value.toString();
    }

    public LocalDateTimeValue getEndPoint() {
        return endPointData == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(endPointData));
    }

    public void setEndPoint(LocalDateTimeValue value) {
        this.endPointData = value == null ? null : value.toString();
    }
}
