/*
 * Gives each photo request that is not in the presenter's removed set a fresh id and emits it as a
 * PhotoItem2.
 */
package app.core;

class RequestAssigner implements Func1<PhotoRequest, Observable<PhotoItem2>> {

    final PhotoDocPresenter presenter;

    RequestAssigner(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<PhotoItem2> call(PhotoRequest pr) {
        // The removed check uses the old sort key; with pendingId 5, the request gets 5, is stored
        // under 5, and pendingId becomes 6.
        if (!presenter.removedIds.contains(pr.getSortKey())) {
            long id = presenter.pendingId++;
            pr.setSortKey(id);
            presenter.photosById.put(id, pr);
            return Observable.just(new PhotoItem2().setId(id)
                    .setPath(pr.getCaption()));
        }
        else {
            return Observable.empty();
        }
    }

}
