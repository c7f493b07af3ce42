/*
 * Rule applied to an address; RuleCollector keeps only results that are not null.
 */
package app.core;

public interface RuleFunction {
    RuleResult applyTo(Stop address);
}
