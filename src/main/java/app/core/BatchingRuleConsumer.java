/*
 * Debounces lists of rule results. Each onOrders call appends the list to the queue and restarts a
 * single delayed flush, so the queued results reach BatchFlushTask only after no new list has
 * arrived for the given timeout. Single results are refused.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BatchingRuleConsumer implements ListSink {

    final static Logger logger = LoggerFactory.getLogger(BatchingRuleConsumer.class);

    private final List<RuleResult2> queue = new ArrayList<RuleResult2>();

    private final Callable flushTask = new BatchFlushTask(this);
    private ScheduledFuture pending;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    @Override
    public synchronized void onOrder(RuleResult2 result, long timeout) {
        throw new RuntimeException("Use consume with list of rule results.");
    }

    @Override
    public synchronized void onOrders(List<RuleResult2> list, long timeout) {
        // cancel(true) also interrupts a flush that has already started running.
        if(pending != null)
            pending.cancel(true);
        queue.addAll(list);
        pending = executor.schedule(flushTask, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * Shares the monitor with onOrders, so copying and clearing cannot interleave with an append,
     * and the caller gets its own list.
     */
    final synchronized List<RuleResult2> drainQueue() {
        ArrayList<RuleResult2> list = new ArrayList<>(queue);
        queue.clear();
        return list;
    }
}
