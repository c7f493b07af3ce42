/*
 * Maps a status cursor to the equipment records stored under its lastSeen value, through
 * OrderChecks' cache table; isComplete flattens and counts the results.
 */
package app.core;

class StopLookupMapper implements Func1 {
    final OrderChecks checks;

    StopLookupMapper(OrderChecks checks) {
        this.checks = checks;
    }

    @Override
    public Object call(Object value) {
        return lookup((SyncCursor) value);
    }

    public Observable<UsageRecord> lookup(SyncCursor item) {
        return checks.stopTable.observeEquipment(item.getLastSeen());
    }
}
