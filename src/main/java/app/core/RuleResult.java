/*
 * Result of applying a rule: an ordered list of actions added through chaining. Actions compare by
 * rule id alone, so weight, priority and time affect neither equality nor hashing.
 */
package app.core;

import java.util.LinkedList;
import java.util.List;

/**
 * Result of applying a rule: the list of actions it produced.
 */
public class RuleResult {

    private final List<RuleAction> actions;

    public RuleResult() {
        this.actions = new LinkedList<>();
    }

    public static RuleResult of(final RuleAction rule) {
        return new RuleResult()
                .add(rule);
    }

    /**
     * Builds a default action in which the stop id serves as both rule id and time, with weight 3
     * and priority 0; e.g. stop id 42 gives ruleId 42 and time 42.
     */
    public static RuleAction createAction(final Stop address) {
        return new RuleAction(address.getId())
                .setTime(address.getId().longValue())
                .setWeight(3)
                .setPriority(0);
    }

    public RuleResult add(final RuleAction action) {
        this.actions.add(action);
        return this;
    }

    public static class RuleAction {

        private final long ruleId;

        private int weight;
        private int priority;
        private long time;

        public RuleAction(final long id) {
            this.ruleId = id;
        }

        public RuleAction setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public RuleAction setTime(long time) {
            this.time = time;
            return this;
        }

        public RuleAction setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        @Override
        public boolean equals(final Object other) {

            if (this == other) {
                return true;
            }

            if (!(other instanceof RuleAction)) {
                return false;
            }

            final RuleAction action = (RuleAction) other;
            return this.ruleId == action.ruleId;
        }

        @Override
        public int hashCode() {
            // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves, then multiplies
            // by 31; e.g. id 1 gives 1 XOR 0 = 1, then 31. This matches equals, since both use
            // only ruleId.
            int result = (int) (this.ruleId ^ this.ruleId >>> 32);
            return result * 31;
        }
    }
}
