/*
 * Map step of the presenter's stats Single: copies five stats getters into a new OrderSummary, one
 * getter per summary count.
 */
package app.core;

class SummaryMapper5 implements Func1<StatsBuilder2, OrderSummary> {

    final ReleaseLoadingPresenterImpl presenter;

    SummaryMapper5(final ReleaseLoadingPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds a fresh summary for each value; a null stats object throws NullPointerException.
     */
    @Override
    public OrderSummary call(final StatsBuilder2 stats) {
        return new OrderSummary()
                .setNotHandled(stats.getTotal())
                .setHandled(stats.getDuration())
                .setHandledWithException(stats.getFailed())
                .setPartiallyHandled(stats.getPassed())
                .setMissing(stats.getSkipped());
    }
}
