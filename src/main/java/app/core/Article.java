package app.core;

/**
 * A row of YARD_INVENTORY, read and written by YardInventoryDao.
 */
public class Article {

    private Long id;
    private String swapBodyId;
    private String swapBodyIdChksum;
    private String user;
    private String remark;
    private Integer signalStrength;
    private Double latitude;
    private Double longitude;
    private Long timestamp;
    private boolean exported;
    private boolean hasChangedSinceExport;

    public Article() {
    }

    public Article(Long id) {
        this.id = id;
    }

    public Article(Long id, String swapBodyId, String swapBodyIdChksum, String user, String remark, Integer signalStrength, Double latitude, Double longitude, Long timestamp, boolean exported, boolean hasChangedSinceExport) {
        this.id = id;
        this.swapBodyId = swapBodyId;
        this.swapBodyIdChksum = swapBodyIdChksum;
        this.user = user;
        this.remark = remark;
        this.signalStrength = signalStrength;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.exported = exported;
        this.hasChangedSinceExport = hasChangedSinceExport;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSwapBodyId() {
        return swapBodyId;
    }

    public void setSwapBodyId(String swapBodyId) {
        this.swapBodyId = swapBodyId;
    }

    public String getSwapBodyIdChksum() {
        return swapBodyIdChksum;
    }

    public void setSwapBodyIdChksum(String swapBodyIdChksum) {
        this.swapBodyIdChksum = swapBodyIdChksum;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(Integer signalStrength) {
        this.signalStrength = signalStrength;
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

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isExported() {
        return exported;
    }

    public void setExported(boolean exported) {
        this.exported = exported;
    }

    public boolean hasChangedSinceExport() {
        return hasChangedSinceExport;
    }

    public void setHasChangedSinceExport(boolean hasChangedSinceExport) {
        this.hasChangedSinceExport = hasChangedSinceExport;
    }
}
