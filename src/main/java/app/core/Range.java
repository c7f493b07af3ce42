package app.core;

/**
 * A row of SWAP_BODY_DAMAGE, read and written by SwapBodyDamageDao.
 */
public class Range {

    private Long id;
    private long durationMillis;
    private Integer endIndex;
    private Integer startIndex;
    private String note;

    public Range() {
    }

    public Range(Long id) {
        this.id = id;
    }

    public Range(Long id, long durationMillis, Integer endIndex, Integer startIndex, String note) {
        this.id = id;
        this.durationMillis = durationMillis;
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.note = note;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public Integer getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(Integer endIndex) {
        this.endIndex = endIndex;
    }

    public Integer getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(Integer startIndex) {
        this.startIndex = startIndex;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
