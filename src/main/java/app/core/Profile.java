package app.core;

/**
 * A row of ORDER_STATUS, read and written by OrderStatusDao.
 */
public class Profile {

    private Long id;
    private long ticketId;
    private long entryId;
    private String title;
    private Integer seatCount;
    private String firstName;
    private String header;
    private String status;
    private String substatus;
    private String resultCode;
    private int state;
    private int orderCount;
    private int missingCount;
    private int scannedCount;
    private int doneCount;
    private int pieceCount;
    private int extraCount;
    private String completedFlag;
    private String documentValue;
    private String documentRequirement;
    private String secondDocumentValue;
    private String secondDocumentRequirement;
    private String pickName;

    public Profile() {
    }

    public Profile(Long id) {
        this.id = id;
    }

    public Profile(Long id, long ticketId, long entryId, String title, Integer seatCount, String firstName, String header, String status, String substatus, String resultCode, int state, int orderCount, int missingCount, int scannedCount, int doneCount, int pieceCount, int extraCount, String completedFlag, String documentValue, String documentRequirement, String secondDocumentValue, String secondDocumentRequirement, String pickName) {
        this.id = id;
        this.ticketId = ticketId;
        this.entryId = entryId;
        this.title = title;
        this.seatCount = seatCount;
        this.firstName = firstName;
        this.header = header;
        this.status = status;
        this.substatus = substatus;
        this.resultCode = resultCode;
        this.state = state;
        this.orderCount = orderCount;
        this.missingCount = missingCount;
        this.scannedCount = scannedCount;
        this.doneCount = doneCount;
        this.pieceCount = pieceCount;
        this.extraCount = extraCount;
        this.completedFlag = completedFlag;
        this.documentValue = documentValue;
        this.documentRequirement = documentRequirement;
        this.secondDocumentValue = secondDocumentValue;
        this.secondDocumentRequirement = secondDocumentRequirement;
        this.pickName = pickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getEntryId() {
        return entryId;
    }

    public void setEntryId(long entryId) {
        this.entryId = entryId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSeatCount() {
        return seatCount;
    }

    public void setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubstatus() {
        return substatus;
    }

    public void setSubstatus(String substatus) {
        this.substatus = substatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getMissingCount() {
        return missingCount;
    }

    public void setMissingCount(int missingCount) {
        this.missingCount = missingCount;
    }

    public int getScannedCount() {
        return scannedCount;
    }

    public void setScannedCount(int scannedCount) {
        this.scannedCount = scannedCount;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public void setDoneCount(int doneCount) {
        this.doneCount = doneCount;
    }

    public int getPieceCount() {
        return pieceCount;
    }

    public void setPieceCount(int pieceCount) {
        this.pieceCount = pieceCount;
    }

    public int getExtraCount() {
        return extraCount;
    }

    public void setExtraCount(int extraCount) {
        this.extraCount = extraCount;
    }

    public String getCompletedFlag() {
        return completedFlag;
    }

    public void setCompletedFlag(String completedFlag) {
        this.completedFlag = completedFlag;
    }

    public String getDocumentValue() {
        return documentValue;
    }

    public void setDocumentValue(String documentValue) {
        this.documentValue = documentValue;
    }

    public String getDocumentRequirement() {
        return documentRequirement;
    }

    public void setDocumentRequirement(String documentRequirement) {
        this.documentRequirement = documentRequirement;
    }

    public String getSecondDocumentValue() {
        return secondDocumentValue;
    }

    public void setSecondDocumentValue(String secondDocumentValue) {
        this.secondDocumentValue = secondDocumentValue;
    }

    public String getSecondDocumentRequirement() {
        return secondDocumentRequirement;
    }

    public void setSecondDocumentRequirement(String secondDocumentRequirement) {
        this.secondDocumentRequirement = secondDocumentRequirement;
    }

    public String getPickName() {
        return pickName;
    }

    public void setPickName(String pickName) {
        this.pickName = pickName;
    }
}
