/*
 * Mutable value object for one record as RecordSource.queryRecords emits it. It holds ids, text,
 * timestamps, four LocalDateTimeValue times, size counters, a policy, metadata and child
 * shipments. Every field has a getter and a setter that returns this, so values can be set in one
 * chain. Nothing is validated or derived.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RecordBuilder {

    /**
     * The int and long fields read 0, and the object fields read null, until their setters run.
     */
    private long timestamp;
    private int typeCode;
    private String name;
    private String label;
    private int level;
    private String description;
    private long updatedAt;
    private String url;
    private int pageCount;
    /**
     * This field is exposed under the name tags: getTags and setTags read and write it.
     */
    private List<LabelEntry> entries;
    private String author;
    private String title;
    private String summary;
    private String image;
    private String source;
    private String category;
    private String checksum;
    private FeatureFlags policy;
    private String token;
    /**
     * The four time fields are independent; no ordering among start, end, due and expire times is
     * enforced.
     */
    private LocalDateTimeValue startTime;
    private LocalDateTimeValue endTime;
    private LocalDateTimeValue dueTime;
    private LocalDateTimeValue expireTime;
    /**
     * Sizes and counts are plain ints with no range check, so negative values are stored as given.
     */
    private int weight;
    private int volume;
    private int width;
    private int height;
    private int doneCount;
    private int priority;
    private MeasurementSpec metadata;
    /**
     * Starts as an empty list, so getChildren returns a usable list until setChildren replaces it.
     */
    private List<ShipmentBuilder> children = new ArrayList<>();

    /**
     * Returns the stored list itself, so adding to it changes this builder's children.
     */
    public List<ShipmentBuilder> getChildren() {
        return children;
    }

    /**
     * Stores the given reference without copying; passing null makes getChildren return null.
     */
    public RecordBuilder setChildren(List<ShipmentBuilder> children) {
        this.children = children;
        return this;
    }

    public MeasurementSpec getMetadata() {
        return metadata;
    }

    public RecordBuilder setMetadata(MeasurementSpec metadata) {
        this.metadata = metadata;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RecordBuilder setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public RecordBuilder setTypeCode(int typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public String getName() {
        return name;
    }

    public RecordBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public RecordBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public RecordBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public RecordBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public RecordBuilder setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RecordBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public int getPageCount() {
        return pageCount;
    }

    public RecordBuilder setPageCount(int pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public List<LabelEntry> getTags() {
        return entries;
    }

    /**
     * Keeps the caller's list as it is, like setChildren does, so later changes to that list show
     * through getTags.
     */
    public RecordBuilder setTags(List<LabelEntry> tags) {
        this.entries = tags;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public RecordBuilder setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RecordBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public RecordBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getImage() {
        return image;
    }

    public RecordBuilder setImage(String image) {
        this.image = image;
        return this;
    }

    public String getSource() {
        return source;
    }

    public RecordBuilder setSource(String source) {
        this.source = source;
        return this;
    }

    public String getChecksum() {
        return checksum;
    }

    public RecordBuilder setChecksum(String checksum) {
        this.checksum = checksum;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public RecordBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public FeatureFlags getPolicy() {
        return policy;
    }

    public RecordBuilder setPolicy(FeatureFlags policy) {
        this.policy = policy;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RecordBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public LocalDateTimeValue getStartTime() {
        return startTime;
    }

    public RecordBuilder setStartTime(LocalDateTimeValue startTime) {
        this.startTime = startTime;
        return this;
    }

    public LocalDateTimeValue getEndTime() {
        return endTime;
    }

    public RecordBuilder setEndTime(LocalDateTimeValue endTime) {
        this.endTime = endTime;
        return this;
    }

    public LocalDateTimeValue getDueTime() {
        return dueTime;
    }

    public RecordBuilder setDueTime(LocalDateTimeValue dueTime) {
        this.dueTime = dueTime;
        return this;
    }

    public LocalDateTimeValue getExpireTime() {
        return expireTime;
    }

    public RecordBuilder setExpireTime(LocalDateTimeValue expireTime) {
        this.expireTime = expireTime;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public RecordBuilder setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public RecordBuilder setVolume(int volume) {
        this.volume = volume;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public RecordBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    /** The order's done packages (its status's DONE_COUNT), as the stop preview counts them. */
    public int getDoneCount() {
        return doneCount;
    }

    public RecordBuilder setDoneCount(int doneCount) {
        this.doneCount = doneCount;
        return this;
    }

    /** The order's type (ORDERS.TYPE), which the stop preview's type filter reads as the count. */
    public int getPriority() {
        return priority;
    }

    public RecordBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public RecordBuilder setHeight(int height) {
        this.height = height;
        return this;
    }
}
