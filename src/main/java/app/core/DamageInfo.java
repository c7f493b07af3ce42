package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DamageInfo {
    private String description;
    private Integer index;
    private Integer kind;
    private Integer level;
    private String title;
    private Integer typeCode;
    private Integer code;
    private String remark;

    public String getDescription() {
        return description;
    }

    public Integer getIndex() {
        return index;
    }

    public DamageInfo setIndex(Integer index) {
        this.index = index;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public Integer getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypeCode() {
        return typeCode;
    }

    public DamageInfo setCode(Integer code) {
        this.code = code;
        return this;
    }

    public DamageInfo setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
