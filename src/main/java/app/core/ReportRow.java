package app.core;

/**
 * A row of ORDER_ADDRESS, read and written by OrderAddressDao. copyRecord() gives a shallow copy.
 */
public class ReportRow implements Cloneable {

    private Long rowId;
    private String title;
    private String subtitle;
    private String code;
    private String owner;
    private String region;
    private String status;
    private String category;
    private String comment;
    private String label;
    private Integer count;
    private Double weight;
    private Double ratio;
    private long timestamp;

    public ReportRow() {
    }

    public ReportRow(Long rowId, String title, String subtitle, String code, String owner, String region, String status, String category, String comment, String label, Integer count, Double weight, Double ratio, long timestamp) {
        this.rowId = rowId;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.owner = owner;
        this.region = region;
        this.status = status;
        this.category = category;
        this.comment = comment;
        this.label = label;
        this.count = count;
        this.weight = weight;
        this.ratio = ratio;
        this.timestamp = timestamp;
    }

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getRatio() {
        return ratio;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ReportRow copyRecord() {
        try {
            return (ReportRow) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    // EntityMapper's names for these fields.

    public String getQuantity() {
        return comment;
    }

    public void setQuantity(String value) {
        this.comment = value;
    }

    public long getPrice() {
        return timestamp;
    }

    public void setPrice(long value) {
        this.timestamp = value;
    }

    public Double getCurrency() {
        return weight;
    }

    public void setCurrency(Double value) {
        this.weight = value;
    }

    public Double getDiscount() {
        return ratio;
    }

    public void setDiscount(Double value) {
        this.ratio = value;
    }
}
