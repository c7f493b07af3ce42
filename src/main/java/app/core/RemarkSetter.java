/*
 * Replaces an item's description with a fixed remark; LoadingOperations.setItemRemark maps each
 * found item through it before conversion.
 */
package app.core;

import app.core.Func1;

class RemarkSetter implements Func1 {

    final LoadingOperations operations;
    final String remark;

    RemarkSetter(final LoadingOperations operations, final String remark) {
        super();
        this.operations = operations;
        this.remark = remark;
    }

    @Override
    public Object call(final Object value) {
        return setRemark((ItemEntry) value);
    }

    /**
     * Returns the ItemEntry given back by setDescription, which DeviationMapper then reads.
     */
    public ItemEntry setRemark(final ItemEntry item) {
        return item.setDescription(this.remark);
    }

}
