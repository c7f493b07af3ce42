/*
 * Turns the settings' rows for a kind and a position into an observable of entries.
 */
package app.core;

import java.util.List;

public class TaskRepository implements RemarkLoader {
    private final ReportSettings dataSource;

    public TaskRepository(ReportSettings dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Observable<RemarkEntry> loadRemark(Integer damageKind, Integer damagePosition) {
        // Rows are read when loadRemark is called, not when the observable is subscribed. The
        // observable then emits that list's entries in order.
        List<RemarkEntry> tasks = dataSource.getRows(damageKind, damagePosition);
        return Observable.create(new OnSubscribeFromIterable<>(tasks));
    }
}
