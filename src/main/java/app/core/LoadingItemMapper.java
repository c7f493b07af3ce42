/*
 * Converts one ReportRow2 into a LoadingListItem for the loading list, as an RxJava map function.
 * call only casts its input and forwards it to toLoadingItem, so an input that is not a ReportRow2
 * throws ClassCastException.
 */
package app.core;

import rx.functions.Func1;

class LoadingItemMapper implements Func1 {
    final DisplayLoader adapter;

    LoadingItemMapper(DisplayLoader adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object call(Object input) {
        return this.toLoadingItem((ReportRow2)input);
    }

    /**
     * Each done/total pair moves one row value from total to done: count 10, errors 2 and rank 3
     * give a stop count of 5 of 8. Author goes to setTitle and limit goes to setFlags;
     * LoadingListItemViewHolder.bind reads getTitle and getFlags to choose icons and the overlay.
     */
    public LoadingListItem toLoadingItem(ReportRow2 row) {
        return new LoadingListItem()
                .setId(row.getUpdatedAt())
                .setInstruction(row.getSummary())
                .setType(row.getVersion())
                .setName(row.getTitle())
                .setTitle3(row.getTitle())
                .setStopTotal(row.getCount() - row.getErrors())
                .setStopDone(row.getRank() + row.getErrors())
                .setOrderTotal(row.getScore() - row.getHits())
                .setOrderDone(row.getFlags() + row.getHits())
                .setPackageTotal(row.getDepth() - row.getPending())
                .setPackageDone(row.getMarks() + row.getPending())
                .setChangeCount(row.getHits())
                .setFlags(row.getLimit()).setTitle(row.getAuthor())
                .setFeatures(ItemMapper5.buildSortedItems(this.adapter.dataSource.additionalFeatures(), row.getTags()));
    }
}
