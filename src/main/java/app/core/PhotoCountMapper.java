/*
 * Projects how many photos the document will hold once pending changes are committed.
 */
package app.core;

class PhotoCountMapper implements Func1<Integer, Integer> {
    final PhotoDocPresenter presenter;

    PhotoCountMapper(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Integer call(Integer count) {
        return addCounts(count);
    }

    /**
     * Adds new photos and subtracts pending deletions from the stored count; for example, 3
     * stored, 2 new and 1 removed give 4.
     */
    public Integer addCounts(Integer count) {
        return Integer.valueOf(count.intValue() + this.presenter.photos.size() - this.presenter.removedIds.size());
    }
}
