/*
 * Order callback that lets the provider create an order for the session and logs RuleException
 * instead of propagating it. Each result delivery posts a new sticky RetryPolicy.
 */
package app.core;

import de.greenrobot.event.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuleDispatcher implements OrderCallback {

    private static final Logger log = LoggerFactory.getLogger(RuleDispatcher.class.getSimpleName());

    public RuleDispatcher() {
    }

    @Override
    public void deliverOrder(final OrderProvider provider, final OrderSession session) {
        try {
            provider.createOrder(session);
        } catch (RuleException e) {
            log.error("Error applying rule.", e);
        }

    }

    @Override
    public void deliverResult(final ListSink context) {
        // Sticky, so subscribers that register later still receive the latest policy.
        EventBus.getDefault().postSticky(new RetryPolicy());
    }
}
