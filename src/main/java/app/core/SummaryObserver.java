/*
 * Subscriber at the end of the presenter's stats pipeline. onNext keeps the latest summary, and
 * onCompleted shows it and sets the command bar to action 1 with the release label. Pressing the
 * bar then calls startRelease through RetryListener.
 */
package app.core;

import kam.android.ids.R;
class SummaryObserver extends Subscriber
{
    final ReleaseLoadingPresenterImpl presenter;

    /**
     * Null until onNext runs; showSummary(null) hides the summary block.
     */
    public OrderSummary summary;

    SummaryObserver(final ReleaseLoadingPresenterImpl presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onNext(final Object value)
    {
        this.setSummary((OrderSummary) value);
    }

    @Override
    public void onCompleted()
    {
        this.presenter.view.showSummary(this.summary);
        this.presenter.view.setState(new CommandBarItem()
                .setAction(1)
                .setLabel(this.presenter.getString(R.string.terminal_action_release_container)));
    }

    @Override
    public void onError(final Throwable ex)
    {
        // Only an ApiException is shown in the view: the cancelled dialog, a hidden summary and
        // command action -1. Any other error is rethrown, wrapped with code 2000.
        if(!(ex instanceof ApiException)){
            throw new ErrorCodeException(2000, ex)
                    .withDetail("Failed to load summary for container!");
        }
        this.presenter.view.showCancelled();
        this.presenter.view.showSummary(null);
        this.presenter.view.setState(new CommandBarItem()
                .setAction(-1));
    }

    public void setSummary(final OrderSummary summary) {
        this.summary = summary;
    }
}
