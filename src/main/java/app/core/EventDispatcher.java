/*
 * Stores a primary and a secondary Scheduler given at construction, and creates a listener list
 * and a PublishSubject of Void; the code here only sets these up.
 */
package app.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class EventDispatcher implements EventSource {

    private static final Logger logger = LoggerFactory.getLogger(EventDispatcher.class);

    /**
     * Copy-on-write, so iterating the listeners sees a fixed snapshot even if one is added
     * meanwhile.
     */
    private final List<RuleResult> listeners = new CopyOnWriteArrayList<RuleResult>();
    private final PublishSubject<Void> completer = PublishSubject.create();
    private final Scheduler primaryBus;
    private final Scheduler secondaryBus;

    public EventDispatcher(final Scheduler primaryBus, final Scheduler secondaryBus){
        this.primaryBus = primaryBus;
        this.secondaryBus = secondaryBus;
    }
}
