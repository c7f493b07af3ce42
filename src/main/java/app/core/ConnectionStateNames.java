/*
 * Maps connection state codes 0 to 5 to names, using append because the keys arrive in ascending
 * order, so each one lands at the end of the sorted array.
 */
package app.core;

import android.util.SparseArray;

final class ConnectionStateNames extends SparseArray<String> {
    ConnectionStateNames(final int initialCapacity) {
        super(initialCapacity);
        append(0, "UNKNOWN");
        append(1, "CONNECTING");
        append(2, "CONNECTED");
        append(3, "SUSPENDED");
        append(4, "DISCONNECTING");
        append(5, "DISCONNECTED");
    }  
}
