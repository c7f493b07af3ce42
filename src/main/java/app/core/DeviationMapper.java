/*
 * Converts an ItemEntry into a LoadingDeviationItem; LoadingOperations uses it as the last map
 * step of each single-item operation.
 */
package app.core;

import app.core.Func1;

class DeviationMapper implements Func1 {

    final LoadingOperations operations;

    DeviationMapper(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return toDeviationItem((ItemEntry) value);
    }

    /**
     * Level becomes count, label becomes status and description becomes remark, e.g. level 3 and
     * label X give count 3 and status X; a null level fails on intValue.
     */
    public LoadingDeviationItem toDeviationItem(final ItemEntry item) {
        return new LoadingDeviationItem()
            .setCount(item.getLevel().intValue())
            .setStatus(item.getLabel())
            .setRemark(item.getDescription());
    }

}
