/*
 * Lookup table, filled at construction, that maps channel numbers 0 to 3 to their display names.
 */
package app.core;

import android.util.SparseArray;

final class ChannelNameTable extends SparseArray<String> {
    ChannelNameTable(final int initialCapacity) {
        super(initialCapacity);
        put(0, "UNKNOWN");
        put(1, "NETWORK");
        put(2, "CPUSH");
        put(3, "CSYNC");
    }  
}
