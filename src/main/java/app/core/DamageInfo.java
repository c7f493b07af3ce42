package app.core;

import java.io.Serializable;

/**
 * The damage being assigned to a swap body (the "damage_info" result extra); the setters return
 * this, so calls chain. The damage screen sets the picked severity as index, the type as code and
 * the remark; the swap body screens read the type as level and the severity as kind (the damage
 * list looks the level up among the type options, the kind among the severity options), the remark
 * as description, and the header reads the swap body id as title.
 */
public class DamageInfo implements Serializable {
    private String swapBodyId;
    private Integer index;
    private Integer code;
    private String remark;

    public String getDescription() {
        return remark;
    }

    public Integer getIndex() {
        return index;
    }

    public DamageInfo setIndex(Integer index) {
        this.index = index;
        return this;
    }

    public Integer getKind() {
        return index;
    }

    public Integer getLevel() {
        return code;
    }

    public String getTitle() {
        return swapBodyId;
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
