/*
 * Single callback that receives a rule function together with the Stop it is applied to.
 */
package app.core;

public interface RuleHandler {

    void handle(RuleFunction rule, Stop stop);
}
