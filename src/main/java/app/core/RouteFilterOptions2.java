/*
 * Builds the route filter's option lists for the loading, release-status and processing-status
 * choices. Each option is made from two numbers and a localized label. Each list is created lazily
 * on its first request and cached in its field, so its labels come from the context passed to that
 * first call. Each value lookup searches its cached list by option id and returns the matching
 * option's position. A lookup therefore depends on the matching getter having run earlier.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RouteFilterOptions2 {

    //region - Fields

    protected List<FilterOption> loadingFilterItems;
    protected List<FilterOption> releaseFilterItems;
    protected List<FilterOption> processingFilterItems;

    //endregion

    //region - Options

    public List<FilterOption> getLoadingFilterItems(Context context) {
        // The first option in every list is the same "all" label. Only the loading list has just
        // two entries.
        if (loadingFilterItems == null) {
            loadingFilterItems = new ArrayList<>();
            loadingFilterItems.add(new FilterOption(
                    1,
                    0,
                    context.getResources().getString(R.string.filter_all)
            ));
            loadingFilterItems.add(new FilterOption(
                    2,
                    1,
                    context.getResources().getString(R.string.filter_loading)
            ));
        }
        return loadingFilterItems;
    }

    public List<FilterOption> getReleaseFilterItems(Context context) {
        // Built once. Repeated calls reuse the list and ignore their context argument.
        if (releaseFilterItems == null) {
            releaseFilterItems = new ArrayList<>();
            releaseFilterItems.add(new FilterOption(
                    1,
                    0,
                    context.getResources().getString(R.string.filter_all)
            ));
            releaseFilterItems.add(new FilterOption(
                    2,
                    1,
                    context.getResources().getString(R.string.filter_release_status_released)
            ));
            releaseFilterItems.add(new FilterOption(
                    4,
                    2,
                    context.getResources().getString(R.string.filter_release_status_denied)
            ));
            // Fourth release option. Its first numbers run 1, 2, 4, 8, doubling across the list.
            releaseFilterItems.add(new FilterOption(
                    8,
                    3,
                    context.getResources().getString(R.string.filter_release_status_pending)
            ));
        }
        return releaseFilterItems;
    }

    public List<FilterOption> getProcessingFilterItems(Context context) {
        if (processingFilterItems == null) {
            processingFilterItems = new ArrayList<>();
            processingFilterItems.add(new FilterOption(
                    1,
                    0,
                    context.getResources().getString(R.string.filter_all)
            ));
            processingFilterItems.add(new FilterOption(
                    2,
                    1,
                    context.getResources().getString(R.string.filter_processing_status_in_process)
            ));
            processingFilterItems.add(new FilterOption(
                    4,
                    2,
                    context.getResources().getString(R.string.filter_processing_status_not_in_process)
            ));
        }
        return processingFilterItems;
    }

    //endregion

    //region - Implementation

    public int getLoadingFilterValue(int id) {

        // Throws NullPointerException if getLoadingFilterItems has not built the list yet.
        for (FilterOption item : loadingFilterItems) {
            if (item.getId() == id) {
                return item.getPosition();
            }
        }

        // An id that no option carries falls back to 0.
        return 0;
    }

    public int getReleaseFilterValue(int id) {

        // Depends on getReleaseFilterItems having filled the list. For example, id 8 finds the
        // fourth option and returns its position.
        for (FilterOption item : releaseFilterItems) {
            if (item.getId() == id) {
                return item.getPosition();
            }
        }

        return 0;
    }

    public int getProcessingFilterValue(int id) {

        // Depends on getProcessingFilterItems having run. An unmatched id such as 16 returns 0.
        for (FilterOption item : processingFilterItems) {
            if (item.getId() == id) {
                return item.getPosition();
            }
        }

        return 0;
    }

    //endregion
}
