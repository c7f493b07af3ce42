/*
 * Holds the fields of one page row and lets callers fill them by chaining setters, each of which
 * stores its argument and returns the same instance. SyncRunnable builds one per stop from the
 * stop, its optional record, its stop summary and two id-keyed maps, and hands the result to its
 * callback. Nothing is validated, and fields that are not set keep the Java defaults: 0 for ints
 * and null for objects and boxed numbers.
 */
package app.core;

import java.util.List;

public class PageBuilder {

    /**
     * In SyncRunnable this holds the stop id.
     */
    private long itemId;
    private String name;
    private String description;
    private String title;
    private String author;
    private String url;
    private String path;
    private String summary;
    private String note;
    /**
     * rating, weight and extra are boxed, so unlike the int fields they can hold null, and they
     * stay null if never set.
     */
    private Double rating;
    private Double weight;
    /**
     * The int fields default to 0, so an unset value cannot be told apart from a real 0.
     */
    private int index;
    private int mode;
    private int level;
    private int flags;
    private int status;
    private int order;
    private int count;
    private int offset;
    private int limit;
    private int size;
    private Integer extra;
    private String kind;
    private LocalDateTimeValue start;
    private LocalDateTimeValue end;
    /**
     * owner and tags come from map lookups in SyncRunnable and are null for stops missing from
     * those maps.
     */
    private FeatureFlags owner;
    private List<LabelEntry> tags;
    private DateTime details;

    public int getFlags() {
        return flags;
    }

    /**
     * The argument, named count, is stored in flags; the count field is set only by setCount.
     */
    public PageBuilder setFlags(int count) {
        this.flags = count;
        return this;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Likewise stores its count argument into status.
     */
    public PageBuilder setStatus(int count) {
        this.status = count;
        return this;
    }

    public long getItemId() {
        return itemId;
    }

    public PageBuilder setItemId(long itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * count has no getter in this class; this setter is its only access.
     */
    public PageBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public String getName() {
        return name;
    }

    public PageBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public PageBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PageBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getAuthor() {
        return author;
    }

    public PageBuilder setAuthor(String author) {
        this.author = author;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public PageBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getPath() {
        return path;
    }

    public PageBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public PageBuilder setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getNote() {
        return note;
    }

    public PageBuilder setNote(String note) {
        this.note = note;
        return this;
    }

    public Double getRating() {
        return rating;
    }

    public PageBuilder setRating(Double rating) {
        this.rating = rating;
        return this;
    }

    public Double getWeight() {
        return weight;
    }

    public PageBuilder setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public PageBuilder setOrder(int order) {
        this.order = order;
        return this;
    }

    public String getKind() {
        return this.kind;
    }

    public int getLevel() {
        return this.level;
    }

    public PageBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * Can return null, because extra is boxed.
     */
    public Integer getExtra() {
        return this.extra;
    }

    public PageBuilder setExtra(Integer extra) {
        this.extra = extra;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public PageBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public PageBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public PageBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public PageBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getSize() {
        return size;
    }

    public PageBuilder setSize(int size) {
        this.size = size;
        return this;
    }

    public LocalDateTimeValue getStart() {
        return start;
    }

    public PageBuilder setStart(LocalDateTimeValue start) {
        this.start = start;
        return this;
    }

    public LocalDateTimeValue getEnd() {
        return this.end;
    }

    public PageBuilder setEnd(LocalDateTimeValue end) {
        this.end = end;
        return this;
    }

    public DateTime getDetails() {
        return details;
    }

    public PageBuilder setDetails(DateTime details) {
        this.details = details;
        return this;
    }

    public FeatureFlags getOwner() {
        return owner;
    }

    public PageBuilder setOwner(FeatureFlags owner) {
        this.owner = owner;
        return this;
    }

    public List<LabelEntry> getTags() {
        return this.tags;
    }

    /**
     * The list is kept by reference, so later changes the caller makes to it show through getTags.
     */
    public PageBuilder setTags(List<LabelEntry> tags) {
        this.tags = tags;
        return this;
    }
}
