/*
 * Maps medium codes 0 to 3 to names, appended in ascending key order so each insert lands at the
 * end.
 */
package app.core;

import android.util.SparseArray;

final class MediumNameTable extends SparseArray<String> {
    MediumNameTable(final int initialCapacity) {
        super(initialCapacity);
        append(0, "CELL");
        append(1, "WIFI");
        append(2, "LAN");
        append(3, "OTHER");
    }
}
