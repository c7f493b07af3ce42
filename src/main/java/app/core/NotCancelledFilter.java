/*
 * Predicate for MatchStatusTask that keeps a DeviceInfo3 unless its version is 5, the same test
 * ActiveItemFilter applies.
 */
package app.core;

class NotCancelledFilter implements Func1 {
    final MatchStatusTask matchStatusTask;

    NotCancelledFilter(MatchStatusTask matchStatusTask) {
        this.matchStatusTask = matchStatusTask;
    }

    @Override
    public Object call(Object obj) {
        return isNotCancelled((DeviceInfo3) obj);
    }

    public Boolean isNotCancelled(DeviceInfo3 value) {
        return value.getVersion() != 5;
    }
}
