/*
 * Mutable report row with chainable setters, filled in one pass by RecordLoader.toRecord from a
 * container record, its StatsService totals and a journey summary. Field names do not match their
 * sources: toRecord stores the container id in updatedAt and the totals' complete count in errors,
 * for example, so check that mapping before reading a field.
 */
package app.core;

import java.util.List;

public class ReportRow2 {
    /**
     * Filled from totals.nonEmpty.
     */
    private int rank;
    private int count;
    private int depth;
    /**
     * Filled from totals.bytes, the sum of each stop summary's finished count.
     */
    private int flags;
    private int marks;
    private int pending;
    private int hits;
    /**
     * Filled from totals.complete, the number of stops whose summary total equals early.
     */
    private int errors;
    /**
     * Filled from the journey summary's limit, which toRecord unboxes, so that limit must be
     * non-null.
     */
    private int limit;
    /**
     * Filled from totals.pages, the sum of summary totals.
     */
    private int score;
    /**
     * Holds the container id set by toRecord.
     */
    private long updatedAt;
    private String title;
    private String author;
    private String summary;
    /**
     * Filled from the container's count.
     */
    private int version;
    /**
     * Null when toRecord finds no labels for the container; unlike ItemInfo's setter, this one
     * stores null as given.
     */
    private List<LabelEntry> tags;

    public String getTitle() {
        return title;
    }
    public ReportRow2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
    public ReportRow2 setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public int getVersion() {
        return version;
    }
    public ReportRow2 setVersion(int version) {
        this.version = version;
        return this;
    }

    public int getCount() {
        return count;
    }
    public ReportRow2 setCount(int count) {
        this.count = count;
        return this;
    }

    public int getScore() {
        return score;
    }
    public ReportRow2 setScore(int score) {
        this.score = score;
        return this;
    }

    public int getDepth() {
        return depth;
    }
    public ReportRow2 setDepth(int depth) {
        this.depth = depth;
        return this;
    }

    public int getLimit() {
        return limit;
    }
    public ReportRow2 setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public String getAuthor() {
        return author;
    }
    public ReportRow2 setAuthor(String author) {
        this.author = author;
        return this;
    }

    public List<LabelEntry> getTags() {
        return tags;
    }
    public ReportRow2 setTags(List<LabelEntry> tags) {
        this.tags = tags;
        return this;
    }

    public int getRank() {
        return rank;
    }
    public ReportRow2 setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public int getFlags() {
        return flags;
    }
    public ReportRow2 setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public int getMarks() {
        return marks;
    }
    public ReportRow2 setMarks(int marks) {
        this.marks = marks;
        return this;
    }

    public int getPending() {
        return pending;
    }
    public ReportRow2 setPending(int pending) {
        this.pending = pending;
        return this;
    }

    public int getHits() {
        return hits;
    }
    public ReportRow2 setHits(int hits) {
        this.hits = hits;
        return this;
    }

    public int getErrors() {
        return errors;
    }
    public ReportRow2 setErrors(int errors) {
        this.errors = errors;
        return this;
    }

    public String getSummary() {
        return summary;
    }
    public ReportRow2 setSummary(String summary) {
        this.summary = summary;
        return this;
    }
}
