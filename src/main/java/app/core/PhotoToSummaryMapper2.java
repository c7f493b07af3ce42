/*
 * Maps a photo request to a summary whose title is the request's caption; onAddClicked uses these
 * summaries in its limit check.
 */
package app.core;

class PhotoToSummaryMapper2 implements Func1<PhotoRequest, Summary> {
    final PhotoDocPresenter presenter;

    PhotoToSummaryMapper2(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Summary call(PhotoRequest photo) {
        return toSummary(photo);
    }

    public Summary toSummary(PhotoRequest photo) {
        return new Summary().setTitle(photo.getCaption());
    }
}
