package app.core;

/**
 * A row of STOP_STATUS, read and written by StopStatusDao.
 */
public class StopStatus {

    private Long entryId;
    private long sequence;
    private String title;
    private Integer rank;
    private String status;
    private String note;
    private String mimeType;
    private String signer;
    private Integer sizeBytes;
    private Long createdTime;
    private Long endedTime;
    private Long waitingPeriodStartTimeMillis;
    private Long waitingPeriodEndTimeMillis;
    private String payload;

    public StopStatus() {
    }

    public StopStatus(Long entryId, long sequence, String title, Integer rank, String status, String note, String mimeType, String signer, Integer sizeBytes, Long createdTime, Long endedTime, Long waitingPeriodStartTimeMillis, Long waitingPeriodEndTimeMillis, String payload) {
        this.entryId = entryId;
        this.sequence = sequence;
        this.title = title;
        this.rank = rank;
        this.status = status;
        this.note = note;
        this.mimeType = mimeType;
        this.signer = signer;
        this.sizeBytes = sizeBytes;
        this.createdTime = createdTime;
        this.endedTime = endedTime;
        this.waitingPeriodStartTimeMillis = waitingPeriodStartTimeMillis;
        this.waitingPeriodEndTimeMillis = waitingPeriodEndTimeMillis;
        this.payload = payload;
    }

    public Long getEntryId() {
        return entryId;
    }

    public void setEntryId(Long entryId) {
        this.entryId = entryId;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public Integer getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(Integer sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public Long getEndedTime() {
        return endedTime;
    }

    public void setEndedTime(Long endedTime) {
        this.endedTime = endedTime;
    }

    public Long getWaitingPeriodStartTimeMillis() {
        return waitingPeriodStartTimeMillis;
    }

    public void setWaitingPeriodStartTimeMillis(Long waitingPeriodStartTimeMillis) {
        this.waitingPeriodStartTimeMillis = waitingPeriodStartTimeMillis;
    }

    public Long getWaitingPeriodEndTimeMillis() {
        return waitingPeriodEndTimeMillis;
    }

    public void setWaitingPeriodEndTimeMillis(Long waitingPeriodEndTimeMillis) {
        this.waitingPeriodEndTimeMillis = waitingPeriodEndTimeMillis;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    // EntityMapper's names for three columns, and the status as a number.
    public String getUri() {
        return signer;
    }

    public void setUri(String uri) {
        this.signer = uri;
    }

    public Long getDuration() {
        return waitingPeriodStartTimeMillis;
    }

    public void setDuration(Long duration) {
        this.waitingPeriodStartTimeMillis = duration;
    }

    public Long getKind() {
        return waitingPeriodEndTimeMillis;
    }

    public void setKind(Long kind) {
        this.waitingPeriodEndTimeMillis = kind;
    }
}
