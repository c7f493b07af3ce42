/*
 * One-method source that hands its callers a ValueHolder result.
 */
package app.core;

public interface NsProvider {
    ValueHolder getResult();
}
