/*
 * Computes stop totals for routes through the process-wide store. statsFor submits one TotalsTask
 * for one id. statsForAll sums those results field by field over many ids.
 */
package app.core;

import app.core.DataStore2.ListStore;

import java.util.List;

public class StatsService {
    private final DataStore2 session;
    final ListStore pageTable;

    public StatsService() {
        session = StoreHolder2.Instance.getStore();
        pageTable = session.getListStore();
    }

    public Totals statsFor(long filterId) {
        return session.submit(new TotalsTask(this, filterId));
    }
    /**
     * An empty id list returns all-zero totals; ids are queried one after another, each as a
     * separate submit.
     */
    public Totals statsForAll(List<Long> filterIds) {
        Totals totals = new Totals();
        for (Long filterId : filterIds) {
            merge(totals, statsFor(filterId));
        }
        return totals;
    }

    private void merge(Totals results, Totals totals) {
        results.total+= totals.total;
        results.nonEmpty+= totals.nonEmpty;
        results.complete+= totals.complete;
        results.pages+= totals.pages;
        results.bytes+= totals.bytes;
        results.entries+= totals.entries;
        results.links+= totals.links;
        results.tags+= totals.tags;
        results.extra+= totals.extra;
    }

    /**
     * Mutable int counters that TotalsTask fills per route and merge sums, so a field is only
     * aggregated if merge adds it.
     */
    public static class Totals {
        public int pages;
        public int bytes;
        public int nonEmpty;
        public int total;
        public int complete;
        public int extra;
        public int links;
        public int tags;
        public int entries;
    }

}
