/*
 * Keeps only the most recent result created by a provider, hands it to the sink's onOrder with a
 * 750 ms delay, then forgets it. A RuleException is logged and leaves the previous result in
 * place, while a null result replaces it.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LastRuleCollector implements OrderCallback {

    private static final Logger logger = LoggerFactory.getLogger(LastRuleCollector.class.getSimpleName());

    private RuleResult2 last;

    @Override
    public void deliverOrder(OrderProvider provider, OrderSession context) {
        try {
            last = provider.createOrder(context);
        } catch(RuleException ex){
            logger.error("Error applying rule.", ex);
        }
    }

    @Override
    public void deliverResult(ListSink sink){
        if(last != null) {
            sink.onOrder(last, 750);
        }
        last = null;
    }
}
