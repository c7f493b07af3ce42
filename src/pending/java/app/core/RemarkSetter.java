package app.core;

import app.core.aWC;

class RemarkSetter implements aWC {

    final LoadingOperations operations;
    final String remark;

    RemarkSetter(final LoadingOperations operations, final String remark) {
        super();
        this.operations = operations;
        this.remark = remark;
    }

    @Override
    public Object c(final Object value) {
        return setRemark((ItemEntry) value);
    }

    /**
     * Replaces the whole description with the remark rather than appending to it.
     */
    public ItemEntry setRemark(final ItemEntry item) {
        return item.setDescription(this.remark);
    }

}
