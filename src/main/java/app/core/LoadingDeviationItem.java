/*
 * Value object describing one item for callers: a status, a remark and a count. Identity rests on
 * status alone, and cloning produces a shallow field copy.
 */
package app.core;

public class LoadingDeviationItem implements Cloneable {

    private String status;
    private String remark;
    private int count;

    /**
     * Routes Object.clone through copy, so callers get a LoadingDeviationItem without handling
     * CloneNotSupportedException.
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    public int getCount() {
        return this.count;
    }

    public LoadingDeviationItem setCount(final int count) {
        this.count = count;
        return this;
    }

    /** The reason's deviation code, which the deviation check names with code 2005. */
    public String getValue() {
        return getStatus();
    }

    public String getStatus() {
        return this.status;
    }

    public LoadingDeviationItem setStatus(final String status) {
        this.status = status;
        return this;
    }

    public String getRemark() {
        return this.remark;
    }

    public LoadingDeviationItem setRemark(final String remark) {
        this.remark = remark;
        return this;
    }

    // items are equal when their status is equal
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a plain LoadingDeviationItem.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final LoadingDeviationItem that = (LoadingDeviationItem) o;
        // status is dereferenced here and in hashCode, so both need a non-null status on this
        // item; count and remark do not count, e.g. status X with counts 1 and 5 are equal.
        return this.status.equals(that.status);
    }

    @Override
    public int hashCode() {
        return this.status.hashCode();
    }

    /**
     * super.clone copies the three fields as they are; because the class implements Cloneable, the
     * catch branch returning null is not reached.
     */
    public LoadingDeviationItem copy() {
        try {
            return (LoadingDeviationItem) super.clone();
        } catch (final CloneNotSupportedException ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        // The printed text includes status, count and the quoted remark.
        final StringBuffer sb = new StringBuffer();
        sb.append("LoadingEquipmentStatusDeviationItem{");
        sb.append("status=").append(this.status);
        sb.append(", count=").append(this.count);
        sb.append(", remark='").append(this.remark).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
