package app.core;

import java.util.List;

/**
 * Loads details and stats for a list of ids, each returned as an aWa.
 */
public interface DetailQuery {

    PageService newItemBuilder();

    aWa<DetailBuilder> loadDetails(List<Long> ids, Object... includes);

    aWa<StatsBuilder2> loadStats(List<Long> ids);


}
