package app.core;

import java.util.List;

/**
 * The status of a stop (the STOP_STATUS row is StopStatus; EntityMapper maps between them). Setters
 * return this, so calls chain.
 */
public class OptionalRecord {
    private String acknowledgement;
    private String author;
    private String code;
    private int confirmState;
    private Long createdTime;
    private Long duration;
    private Long endedTime;
    private int flags;
    private Long id;
    private Long kind;
    private Long mediaId;
    private String mimeType;
    private String note;
    private String payload;
    private PricingInfo pricing;
    private Integer sequence;
    private String signer;
    private Integer status;
    private Long stopId;
    private long stopRef;
    private String title;
    private Integer type;
    private int workingStatus;
    private String cadisStopId;
    private Integer position;
    private String reference;
    private String statusCode;
    private String uuid;
    private int version;

    public String getAcknowledgement() {
        return acknowledgement;
    }

    public String getAuthor() {
        return author;
    }

    public String getCode() {
        return code;
    }

    public OptionalRecord setCode(String code) {
        this.code = code;
        return this;
    }

    public int getConfirmState() {
        return confirmState;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public OptionalRecord setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    /** When the stop's processing ended (TIME_OF_PROCESSING_END_MILLIS), null while unset. */
    public DateTime getDate() {
        return endedTime == null ? null : new DateTime(endedTime.longValue());
    }

    /** Start of the waiting period, in millis. */
    public Long getDuration() {
        return duration;
    }

    public OptionalRecord setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public Long getEndedTime() {
        return endedTime;
    }

    public OptionalRecord setEndedTime(Long endedTime) {
        this.endedTime = endedTime;
        return this;
    }

    public Long getEntryId() {
        return id;
    }

    public OptionalRecord setEntryId(Long entryId) {
        this.id = entryId;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    /** The stop summary's start: when processing started (TIME_OF_PROCESSING_START_MILLIS). */
    public DateTime getFromTime() {
        return getTime();
    }

    public Long getId() {
        return id;
    }

    public OptionalRecord setId(Long id) {
        this.id = id;
        return this;
    }

    /** End of the waiting period, in millis. */
    public Long getKind() {
        return kind;
    }

    public OptionalRecord setKind(Long kind) {
        this.kind = kind;
        return this;
    }

    public Long getMediaId() {
        return mediaId;
    }

    /** The remark (STOP_STATUS.REMARK). */
    public String getMimeType() {
        return mimeType;
    }

    public OptionalRecord setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** The remark again, as the stop telegram's header reads it (StopTelegramWriter). */
    public String getName() {
        return mimeType;
    }

    public String getNote() {
        return note;
    }

    public OptionalRecord setNote(String note) {
        this.note = note;
        return this;
    }

    /** The order statuses' and the stop services' name for the record's id (the stop status key). */
    public Long getNumber() {
        return id;
    }

    public String getPayload() {
        return payload;
    }

    public OptionalRecord setPayload(String payload) {
        this.payload = payload;
        return this;
    }

    public PricingInfo getPricing() {
        return pricing;
    }

    /** The stop summary's processing time: when processing ended (TIME_OF_PROCESSING_END_MILLIS). */
    public DateTime getProcessingTime() {
        return getDate();
    }

    /** The stop type (STOP_STATUS.TYPE), as StopStatusDao names it. */
    public Integer getRank() {
        return type;
    }

    public OptionalRecord setRank(Integer rank) {
        this.type = rank;
        return this;
    }

    public OptionalRecord setSequence(Integer sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getSigner() {
        return signer;
    }

    /** The working state (STOP_STATUS.WORKING_STATE), as StopStatusDao names it. */
    public Integer getSizeBytes() {
        return Integer.valueOf(workingStatus);
    }

    public OptionalRecord setSizeBytes(Integer sizeBytes) {
        this.workingStatus = sizeBytes == null ? 0 : sizeBytes.intValue();
        return this;
    }

    /** The working state, as the stop list's loader reads it. */
    public Integer getState() {
        return getStatus();
    }

    /** A new stop status's status code (STOP_STATUS.STATUS), "0" while not handled. */
    public OptionalRecord setState(String state) {
        return setStatus(state);
    }

    public OptionalRecord setState(int state) {
        this.status = Integer.valueOf(state);
        return this;
    }

    /** The working state (STOP_STATUS.WORKING_STATE): 1 and 2 in process, 4 done, 6 ended. */
    public Integer getStatus() {
        return Integer.valueOf(workingStatus);
    }

    public OptionalRecord setStatus(Integer status) {
        return setSizeBytes(status);
    }

    /** The status code (STOP_STATUS.STATUS) as text. */
    public OptionalRecord setStatus(String status) {
        this.status = status == null ? null : Integer.valueOf(status);
        return this;
    }

    public String getStatusCode() {
        return status == null ? null : String.valueOf(status);
    }

    public OptionalRecord setStatus(int status) {
        this.workingStatus = status;
        return this;
    }

    public Long getStopId() {
        return stopId;
    }

    public OptionalRecord setStopId(Long stopId) {
        this.stopId = stopId;
        return this;
    }

    public OptionalRecord setStopId(long stopId) {
        this.stopId = stopId;
        return this;
    }

    /**
     * The order statuses' key for their stop status (findOrderStatusByCode's first value, the
     * order status's updatedAt): the record's id, 0 while it is unsaved.
     */
    public long getStopRef() {
        return id == null ? 0 : id.longValue();
    }

    public OptionalRecord setStopRef(long stopRef) {
        this.stopRef = stopRef;
        return this;
    }

    /** When the stop's processing started (TIME_OF_PROCESSING_START_MILLIS), null while unset. */
    public DateTime getTime() {
        return createdTime == null ? null : new DateTime(createdTime.longValue());
    }

    public String getTitle() {
        return title;
    }

    public OptionalRecord setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The scan handlers' name for the working state (getStatus): 1 and 2 in process, 5 and 6 closed. */
    public Integer getType() {
        return getStatus();
    }

    public String getUri() {
        return signer;
    }

    public OptionalRecord setUri(String uri) {
        this.signer = uri;
        return this;
    }

    /** Start of the waiting period (WAITING_PERIOD_START_TIME_MILLIS), null while unset. */
    public DateTime getWaitingStart() {
        return duration == null ? null : new DateTime(duration.longValue());
    }

    public int getWorkingStatus() {
        return workingStatus;
    }

    public OptionalRecord setWorkingStatus(int workingStatus) {
        this.workingStatus = workingStatus;
        return this;
    }

    public OptionalRecord setCadisStopId(String cadisStopId) {
        this.cadisStopId = cadisStopId;
        return this;
    }

    public OptionalRecord setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public OptionalRecord setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public OptionalRecord setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return setStatus(statusCode);
    }

    public OptionalRecord setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public OptionalRecord setVersion(int version) {
        this.version = version;
        return this;
    }

    /** A new stop status takes the stop's code. */
    public OptionalRecord setNumber(String stopCode) {
        return setCode(stopCode);
    }

    /** A new stop status's processing starts at the given time (TIME_OF_PROCESSING_START_MILLIS). */
    public OptionalRecord setPath(DateTime start) {
        return setCreatedTime(start == null ? null : Long.valueOf(start.getMillis()));
    }

    // RouteOrderManager's names when it merges the session's stops (the times as the session
    // holds them): each stop's processing started at the session's start (setId) and ended now
    // (setTimestamp); the primary stop takes the session's waiting period (setStartTime/setEndTime).

    public OptionalRecord setId(DateTime processingStart) {
        return setCreatedTime(processingStart == null ? null : Long.valueOf(processingStart.getMillis()));
    }

    public OptionalRecord setTimestamp(DateTime processingEnd) {
        return setEndedTime(processingEnd == null ? null : Long.valueOf(processingEnd.getMillis()));
    }

    public OptionalRecord setStartTime(DateTime waitingStart) {
        return setDuration(waitingStart == null ? null : Long.valueOf(waitingStart.getMillis()));
    }

    public OptionalRecord setEndTime(DateTime waitingEnd) {
        return setKind(waitingEnd == null ? null : Long.valueOf(waitingEnd.getMillis()));
    }
}
