/*
 * Drains EventRuleConsumer's queue and walks the rule keys of the results in order, cutting them
 * into runs of the same level. Each run goes to owner.publish, which maps the level to an event
 * type.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class EventFlushTask implements Callable {

    final EventRuleConsumer owner;

    EventFlushTask(final EventRuleConsumer owner){
        this.owner = owner;
    }

    @Override
    public Object call() {
        List<RuleResult2> entries = owner.drainQueue();
        EventRuleConsumer.logger.debug("Start processing queue with {} entries.", entries.size());
        // -1 marks that no level has been seen yet. For example, keys with levels 0, 0, 1 publish
        // (0, first two results) when the 1 appears, and then (1, third result) at the end.
        int level = -1;
        List<RuleResult2> batch = new ArrayList<>();
        for(int i = 0; i < entries.size() ; ++i){
            RuleResult2 result = entries.get(i);
            for(RuleResult2.RuleKey key : result.getResults().keySet()){
                if(level == -1)
                    level = key.getLevel();
                if(key.getLevel() == level){
                    batch.add(result);
                } else {
                    owner.publish(level, batch);
                    level = key.getLevel();
                    batch.clear();
                    batch.add(result);
                }
            }
            // The last entry flushes the open run. An empty queue skips the loop and publishes
            // nothing, not even a RetryPolicy.
            if(i == entries.size() - 1)
                owner.publish(level, batch);
        }
        return null;
    }
}
