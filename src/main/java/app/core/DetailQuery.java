/*
 * Loads details or stats for lists of ids as Singles, and creates PageService instances.
 */
package app.core;

import java.util.List;

public interface DetailQuery {

    PageService newItemBuilder();

    Single<DetailBuilder> loadDetails(List<Long> ids, Object... includes);

    Single<StatsBuilder2> loadStats(List<Long> ids);


}
