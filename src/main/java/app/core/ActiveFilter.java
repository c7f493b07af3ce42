/*
 * Predicate used by SummaryTask that keeps a stop only when it is not hidden.
 */
package app.core;

class ActiveFilter implements Func1 {
    final SummaryTask summaryTask;

    ActiveFilter(SummaryTask summaryTask) {
        this.summaryTask = summaryTask;
    }

    @Override
    public Object call(Object obj) {
        return isActive((Stop) obj);
    }

    public Boolean isActive(Stop value) {
        return !(value.isHidden());
    }
}
