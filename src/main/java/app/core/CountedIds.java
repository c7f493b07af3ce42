/*
 * Mutable tally used by GroupingIndex, holding a list of ids, a count and a name. The count is
 * kept apart from the ids, so after merging it is a sum that can exceed the number of ids.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class CountedIds {

    private List<Long> ids = new ArrayList<>();

    private int count;

    private String name;

    /**
     * Returns the live list, which GroupingIndex appends to directly.
     */
    public List<Long> getIds() {
        return ids;
    }

    public int getCount() {
        return count;
    }

    public CountedIds setCount(int count) {
        this.count = count;
        return this;
    }

    public String getName() {
        return name;
    }

    public CountedIds setName(String name) {
        this.name = name;
        return this;
    }
}
