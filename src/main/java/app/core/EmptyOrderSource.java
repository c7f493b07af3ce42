/*
 * HintFactory that yields nothing: each query returns a new empty list and each hint builder
 * returns null, so callers must handle null hints.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EmptyOrderSource implements HintFactory {
    /**
     * The lists are new ArrayLists, so a caller may add to one without affecting later calls.
     */
    @Override
    public List<ChoiceItem> queryLoads(StopInfo stopInfo) {
        return new ArrayList<>();
    }

    @Override
    public List<ChoiceItem> queryOrders(OrderParams orderParams) {
        return new ArrayList<>();
    }

    @Override
    public List<ChoiceItem> queryPackages(ListItemBuilder item) {
        return new ArrayList<>();
    }

    @Override
    public HintTask createStatusHint(int order, long loadtaskId) {
        return null;
    }

    @Override
    public HintTask buildItem(Context context, int priority, long stopId) {
        return null;
    }

    @Override
    public HintTask createHint(int order, long loadtaskId) {
        return null;
    }
}
