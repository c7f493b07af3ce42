package app.core;

import java.io.Serializable;

/**
 * The damage being assigned to a swap body (the "damage_info" result extra); the setters return
 * this, so calls chain. The type code is the code the assignment screen sets.
 */
public class DamageInfo implements Serializable {
    private String swapBodyId;
    private String description;
    private Integer index;
    private Integer kind;
    private Integer level;
    private String title;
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
        return code;
    }

    public DamageInfo withId(String swapBodyId) {
        this.swapBodyId = swapBodyId;
        return this;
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
