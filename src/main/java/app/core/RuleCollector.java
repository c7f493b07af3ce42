package app.core;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies rules to stops and keeps each non-null result in an internal list. A rule that throws
 * RuleException is logged and skipped, so one failing rule does not stop later ones.
 */
public class RuleCollector implements RuleHandler {

    private static final Logger log = LoggerFactory.getLogger(RuleCollector.class);

    private final List<RuleResult> results;

    public RuleCollector() {
        this.results = new ArrayList<>();
    }

    @Override
    public void handle(final RuleFunction rule, final Stop stop) {
        try {
            RuleResult result = rule.applyTo(stop);
            if (result != null) {
                this.results.add(result);
            }

        } catch (RuleException e) {
            log.error("Error applying rule.", e);
        }

    }
}
