/*
 * Converts an ItemEntry into a LoadingDeviationItem, copying level as the count, description as
 * the remark and label as the status.
 */
package app.core;

import app.core.Func1;

class ItemConverter implements Func1<ItemEntry, LoadingDeviationItem> {
    final LoadingRepositoryBase context;

    ItemConverter(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public LoadingDeviationItem call(ItemEntry deviation) {
        // A null level throws NullPointerException at intValue before the item is built.
        return new LoadingDeviationItem()
                .setCount(deviation.getLevel().intValue())
                .setRemark(deviation.getDescription())
                .setStatus(deviation.getLabel());
    }
}
