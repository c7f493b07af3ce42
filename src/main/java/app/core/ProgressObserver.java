/*
 * Subscriber at the end of the presenter's details pipeline. onNext stores the latest progress,
 * and onCompleted hands it to the view.
 */
package app.core;

class ProgressObserver extends Subscriber
{
    final ReleaseLoadingPresenterImpl presenter;

    /**
     * Stays null if the sequence ends without a value; the header is then hidden, the same as on
     * error.
     */
    public LoadingProgress progress;

    ProgressObserver(final ReleaseLoadingPresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(final Object value)
    {
        this.setProgress((LoadingProgress) value);
    }

    @Override
    public void onCompleted()
    {
        // Update display
        this.presenter.view.showProgress(this.progress);
    }

    @Override
    public void onError(final Throwable ex)
    {
        // No details
        this.presenter.view.showProgress(null);
    }

    public void setProgress(final LoadingProgress progress) {
        this.progress = progress;
    }
}
