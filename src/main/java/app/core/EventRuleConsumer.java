/*
 * Debounces single rule results. Each onOrder appends one result and reschedules one delayed
 * EventFlushTask on a single-thread executor; lists are refused. When the delay passes, the task
 * drains the queue and calls publish once per run of equal level. publish converts the results
 * with OrderMapper and posts a level-specific event plus a RetryPolicy on the default EventBus.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventRuleConsumer implements ListSink {

    static final Logger logger = LoggerFactory.getLogger(EventRuleConsumer.class.getSimpleName());

    private final List<RuleResult2> queue = new ArrayList<>();

    private final Callable flushTask = new EventFlushTask(this);
    private ScheduledFuture pending;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public synchronized void onOrder(RuleResult2 result, long timeout) {
        // Unlike BatchingRuleConsumer, cancel(false) lets a flush that is already running finish;
        // only a waiting one is dropped.
        if(pending != null)
            pending.cancel(false);
        queue.add(result);
        pending = executor.schedule(flushTask, timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public synchronized void onOrders(List<RuleResult2> items, long timeout) {
        throw new RuntimeException("Use consume with one rule result.");
    }

    final void publish(int level, List<RuleResult2> list){
        logger.trace("Publish event for {} entries.", list.size());
        Map<Long, StopDescription> orders = OrderMapper.toOrderMap(list);
        // Levels come from RuleResult2.buildKey: 0 gives StopCollection, 1 StopGroup and 2
        // OrderStopGroup. Any other level posts no stop event, yet the RetryPolicy below is still
        // sent.
        switch(level){
            case 0:
                EventBus.getDefault().post(new StopCollection().setStops(orders));
                break;
            case 1:
                EventBus.getDefault().post(new StopGroup().setStops(orders));
                break;
            case 2:
                EventBus.getDefault().post(new OrderStopGroup().setStops(orders));
                break;
        }
        EventBus.getDefault().post(new RetryPolicy());
        logger.trace("Published event.");
    }

    final synchronized List<RuleResult2> drainQueue() {
        ArrayList<RuleResult2> list = new ArrayList<RuleResult2>(queue);
        queue.clear();
        return list;
    }
}
