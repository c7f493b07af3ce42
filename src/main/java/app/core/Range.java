package app.core;

/**
 * A row of SWAP_BODY_DAMAGE, read and written by SwapBodyDamageDao.
 */
public class Range {

    private Long id;
    private long swapBodyId;
    private Integer kind;
    private Integer position;
    private String remark;

    public Range() {
    }

    public Range(Long id) {
        this.id = id;
    }

    public Range(Long id, long swapBodyId, Integer kind, Integer position, String remark) {
        this.id = id;
        this.swapBodyId = swapBodyId;
        this.kind = kind;
        this.position = position;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSwapBodyId() {
        return swapBodyId;
    }

    public void setSwapBodyId(long swapBodyId) {
        this.swapBodyId = swapBodyId;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
