/*
 * Groups rule results into StopDescription objects keyed by primary key, merging the entries of
 * all results that share a key.
 */
package app.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderMapper {

    public static Map<Long, StopDescription> toOrderMap(List<RuleResult2> orderStatusResults) {
        Map<Long, StopDescription> map = new HashMap<>();
        for (RuleResult2 result : orderStatusResults) {
            for (Map.Entry<RuleResult2.RuleKey, RuleResult2.RuleValue> entry : result.getResults().entrySet()) {
                StopDescription key = RuleResult2.toStatus(entry.getKey());
                OrderDescription entry1 = RuleResult2.toEntry(entry.getValue());
                // A repeated key hands the earlier stop-description map to the new
                // StopDescription, so entries accumulate while the newest object replaces the
                // older one in the map.
                StopDescription status = map.get(key.getPk());
                if (status != null)
                    key.setStopDescriptions(status.getStopDescriptions());
                key.getStopDescriptions().put(entry1.getStopId(), entry1);
                map.put(key.getPk(), key);
            }
        }
        return map;
    }
}
