package app.core;

/**
 * A row of STOP_STATUS, read and written by StopStatusDao.
 */
public class TimedEntry {

    private Long id;
    private long stopId;
    private String cadisId;
    private Integer type;
    private String status;
    private String subStatus;
    private String remark;
    private String signer;
    private Integer workingState;
    private Long timeOfProcessingStartMillis;
    private Long timeOfProcessingEndMillis;
    private Long waitingPeriodStartTimeMillis;
    private Long waitingPeriodEndTimeMillis;
    private String cadisStatusId;

    public TimedEntry() {
    }

    public TimedEntry(Long id) {
        this.id = id;
    }

    public TimedEntry(Long id, long stopId, String cadisId, Integer type, String status, String subStatus, String remark, String signer, Integer workingState, Long timeOfProcessingStartMillis, Long timeOfProcessingEndMillis, Long waitingPeriodStartTimeMillis, Long waitingPeriodEndTimeMillis, String cadisStatusId) {
        this.id = id;
        this.stopId = stopId;
        this.cadisId = cadisId;
        this.type = type;
        this.status = status;
        this.subStatus = subStatus;
        this.remark = remark;
        this.signer = signer;
        this.workingState = workingState;
        this.timeOfProcessingStartMillis = timeOfProcessingStartMillis;
        this.timeOfProcessingEndMillis = timeOfProcessingEndMillis;
        this.waitingPeriodStartTimeMillis = waitingPeriodStartTimeMillis;
        this.waitingPeriodEndTimeMillis = waitingPeriodEndTimeMillis;
        this.cadisStatusId = cadisStatusId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public String getCadisId() {
        return cadisId;
    }

    public void setCadisId(String cadisId) {
        this.cadisId = cadisId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(String subStatus) {
        this.subStatus = subStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSigner() {
        return signer;
    }

    public void setSigner(String signer) {
        this.signer = signer;
    }

    public Integer getWorkingState() {
        return workingState;
    }

    public void setWorkingState(Integer workingState) {
        this.workingState = workingState;
    }

    public Long getTimeOfProcessingStartMillis() {
        return timeOfProcessingStartMillis;
    }

    public void setTimeOfProcessingStartMillis(Long timeOfProcessingStartMillis) {
        this.timeOfProcessingStartMillis = timeOfProcessingStartMillis;
    }

    public Long getTimeOfProcessingEndMillis() {
        return timeOfProcessingEndMillis;
    }

    public void setTimeOfProcessingEndMillis(Long timeOfProcessingEndMillis) {
        this.timeOfProcessingEndMillis = timeOfProcessingEndMillis;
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

    public String getCadisStatusId() {
        return cadisStatusId;
    }

    public void setCadisStatusId(String cadisStatusId) {
        this.cadisStatusId = cadisStatusId;
    }
}
