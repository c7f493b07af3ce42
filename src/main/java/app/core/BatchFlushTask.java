/*
 * Runs on BatchingRuleConsumer's executor once its delay expires. It takes every queued result,
 * sorts the results into batches by the group of each rule key, turns each batch into a stop
 * collection and posts it on the default EventBus. One RetryPolicy event follows all batches, and
 * it is posted even when the queue was empty.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

class BatchFlushTask implements Callable {

    final BatchingRuleConsumer owner;

    BatchFlushTask(BatchingRuleConsumer owner){
        this.owner = owner;
    }

    @Override
    public Object call() {
        List<RuleResult2> entries = owner.drainQueue();
        BatchingRuleConsumer.logger.debug("Start processing queue with {} entries.", entries.size());
        HashMap<RuleResult2.GroupKey, List<RuleResult2>> batches =
                new HashMap<RuleResult2.GroupKey, List<RuleResult2>>();
        // A result is added once per rule key. A result whose two keys share a group therefore
        // appears twice in that batch, and one with keys in two groups lands in both.
        for(RuleResult2 result : entries){
            for(Map.Entry<RuleResult2.RuleKey,RuleResult2.RuleValue> rule :
                    result.getResults().entrySet()){
                RuleResult2.GroupKey key = rule.getKey().getGroup();
                // GroupKey compares by id alone, so the first key seen for an id is the one kept,
                // and its name, code and type head the whole batch.
                if(!batches.containsKey(key))
                    batches.put(key, new ArrayList<RuleResult2>());
                batches.get(key).add(result);
            }
        }
        for(final Map.Entry<RuleResult2.GroupKey,List<RuleResult2>> container : batches.entrySet()){
            RuleResult2.GroupKey key = container.getKey();
            StopCollectionBuilder builder = new StopCollectionBuilder()
                    .setRouteId(key.getId())
                    .setNumStops(key.getCode())
                    .setName(key.getName())
                    .setType(key.getType());
            Map<Long, StopDescription> stops = OrderMapper.toOrderMap(container.getValue());
            builder.setStops(stops);
            EventBus.getDefault()
                    .post(new ContainerDescription()
                            .setContainer(builder));
        }
        EventBus.getDefault().post(new RetryPolicy());
        return null;
    }
}
