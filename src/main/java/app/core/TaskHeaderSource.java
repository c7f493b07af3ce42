package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds header data from the current damage and the kind and position tables held by
 * ReportSettings.
 */
public class TaskHeaderSource implements RemarkSource {
    private final Context context;
    private final ReportSettings dataSource;

    public TaskHeaderSource(Context context, ReportSettings dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    /**
     * A new callable is made for each call, and the header is built from the current damage when
     * it runs.
     */
    @Override
    public Observable<TaskHeader> observeRemarks() {
        Callable<TaskHeader> callable = new TaskHeaderCallable(this);
        return Observable.a(new OnSubscribeFromCallable<>(callable));
    }

    final Resources getResources() {
        return context.getResources();
    }

    final String getString(int resId) {
        return context.getString(resId);
    }

    /**
     * Linear search where the first match wins. An unknown id returns null. kindId must not be
     * null, because it is unboxed.
     */
    final String findKindName(Integer kindId) {
        List<Pair<Integer, Integer>> kinds = dataSource.getPairs();

        for (Pair<Integer, Integer> kind : kinds) {
            if (kind.first.intValue() == kindId.intValue()) {
                return getString(kind.second);
            }
        }

        return null;
    }

    /**
     * A null positionId, or one that is not in the table, gives null.
     */
    final String findPositionName(Integer positionId) {
        if (positionId != null) {
            List<Pair<Integer, Integer>> positions = dataSource.getSecondaryPairs();

            for (Pair<Integer, Integer> position : positions) {
                if (position.first.intValue() == positionId.intValue()) {
                    return getString(position.second);
                }
            }
        }

        return null;
    }
}
