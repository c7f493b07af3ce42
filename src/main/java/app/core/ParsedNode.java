/*
 * Base of ParsedLine and ParsedGroup; each reports an id.
 */
package app.core;

public abstract class ParsedNode {
    public abstract String getId();
}
