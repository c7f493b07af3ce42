/*
 * Maps each stop in SummaryTask's stream to the status the list store holds for the stop's address
 * id; a null address id fails on unboxing.
 */
package app.core;

class OrderAddressMapper implements Func1 {
    final SummaryTask summaryTask;

    OrderAddressMapper(SummaryTask summaryTask) {
        this.summaryTask = summaryTask;
    }

    @Override
    public Object call(Object obj) {
        return findAddress((Stop) obj);
    }

    public OptionalRecord findAddress(Stop job) {
        return summaryTask.statistics.transactions
                .getStatusForStop(job.getAddressId().longValue());
    }
}
