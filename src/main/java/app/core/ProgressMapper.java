/*
 * Adapts a loaded detail object into a LoadingProgress for display. The presenter's details Single
 * uses it as its map step.
 */
package app.core;

class ProgressMapper implements Func1 {

    final ReleaseLoadingPresenterImpl presenter;

    ProgressMapper(final ReleaseLoadingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call(final Object value) {
        // Untyped Func1 entry point; a value that is not a DetailBuilder fails with
        // ClassCastException.
        return map((DetailBuilder) value);
    }

    /**
     * Copies the title and six detail getters into a new snapshot, one getter per progress field.
     */
    public LoadingProgress map(final DetailBuilder detail) {
        return new LoadingProgress()
                .setText(detail.getTitle())
                .setOrderTotal(detail.getTotalCount())
                .setPackageTotal(detail.getVersion())
                .setStopTotal(detail.getCount())
                .setOrderProgress(detail.getStatus())
                .setPackageProgress(detail.getPageSize())
                .setStopProgress(detail.getRank());
    }
}
