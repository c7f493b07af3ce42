/*
 * Subscriber that keeps the last DriverStatistics emitted and passes it to the owning presenter's
 * view on completion.
 */
package app.core;

class StatisticsCallback extends Subscriber
{
    private DriverStatistics result;
    final DriverStatisticsPresenter owner;

    StatisticsCallback(DriverStatisticsPresenter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void onNext(Object value)
    {
        setResult((DriverStatistics) value);
    }

    /**
     * On error the view is not updated and keeps whatever it showed before.
     */
    @Override
    public void onError(Throwable e)
    {

    }

    @Override
    public void onCompleted()
    {
        // If the stream completes without emitting, result is still null and showStatistics
        // receives null.
        owner.view.showStatistics(result);
    }

    public void setResult(DriverStatistics result)
    {
        this.result = result;
    }
}
