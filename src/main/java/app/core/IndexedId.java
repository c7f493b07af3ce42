/*
 * Immutable pair of an int position and a Long id, which may be null.
 */
package app.core;

public class IndexedId {

    private final int position;
    private final Long id;

    public IndexedId(int position, Long id) {
        this.position = position;
        this.id = id;
    }
}
