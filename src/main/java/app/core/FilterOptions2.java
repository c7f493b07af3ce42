/*
 * Builds the two filter choices once per instance, "all" and "mandatory", with ids 1 and 2 at
 * spinner positions 0 and 1. findFilterValue maps an id back to its position.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FilterOptions2 {
    private List<FilterOption> types;

    public FilterOptions2() {

    }

    public List<FilterOption> getTypeOptions(Context context) {
        if(types == null) {
            types = new ArrayList<>();
            types.add(new FilterOption(1, 0, context.getResources()
                    .getString(R.string.vehiclecheck_filter_type_all)));
            types.add(new FilterOption(2, 1, context.getResources()
                    .getString(R.string.vehiclecheck_filter_type_mandatory)));
        }

        return types;
    }

    /**
     * getTypeOptions must have run first, because types stays null until then. An id with no match
     * gives position 0.
     */
    public int findFilterValue(int filterType) {
        int result = 0;

        for(FilterOption p : types) {
            if(p.getId() == filterType) {
                result = p.getPosition();
                break;
            }
        }

        return result;
    }
}
