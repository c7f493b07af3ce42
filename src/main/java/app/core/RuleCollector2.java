/*
 * Collects every non-null result a provider creates and, on deliverResult, passes the whole list
 * to the sink's onOrders with a 250 ms delay. A RuleException is logged and that result is
 * skipped.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RuleCollector2 implements OrderCallback {

    private static final Logger logger = LoggerFactory.getLogger(RuleCollector2.class);

    private final List<RuleResult2> rules = new ArrayList<RuleResult2>();


    @Override
    public void deliverOrder(OrderProvider provider, OrderSession context) {
        try {
            RuleResult2 result = provider.createOrder(context);

            if(result != null)
                rules.add(result);

        } catch(RuleException ex){
            logger.error("Error applying rule.", ex);
        }
    }

    @Override
    public void deliverResult(ListSink sink) {
        if(rules.size() > 0)
            sink.onOrders(rules, 250);
        // The list handed to the sink is cleared right after. BatchingRuleConsumer copies its
        // entries into its own queue inside onOrders, before this runs.
        rules.clear();
    }
}
