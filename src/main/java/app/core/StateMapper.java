/*
 * Reduces all cached pages to one status number for a flag: 0 unless the flag is "1" and the first
 * page's media item has 0 or 1 retries, otherwise a code from how many pages are full and how many
 * are not satisfied.
 */
package app.core;

import java.util.Collection;

import app.core.Func1;

class StateMapper implements Func1<Collection<PageItems>, Integer> {
    final ItemRepository3 owner;
    final String flag;
    StateMapper(ItemRepository3 owner, String flag) {
        this.owner = owner;
        this.flag = flag;
    }
    @Override
    public Integer call(Collection<PageItems> values) {
        // An empty collection makes next throw NoSuchElementException, so the cache must hold at
        // least one page.
        PageItems firstItem = values.iterator().next();
        Integer first = firstItem.getItem().getRetries();
        // Only the first page's retries are checked; a null flag throws NullPointerException.
        if (!flag.equals("1") || (first != 1 && first != 0)) {
            return 0;
        }
        int total = 0;
        int full = 0;
        int complete = 0;
        // A page can be both full and not satisfied and then counts in both tallies.
        for (PageItems instance : values) {
            total++;
            if (instance.isFull()) {
                full++;
            }
            if (!instance.isSatisfied()) {
                complete++;
            }
        }
        // A single page gives 2 when full, else 3 when not satisfied, else 0.
        if (total == 1) {
            if (full > 0) {
                return 2;
            }
            if (complete > 0) {
                return 3;
            }
        } else if (total == full + complete) {
            return 1;
        }
        return 0;
    }
}
