/*
 * Raw Comparator type with no methods of its own; a class implementing it supplies compare.
 */
package app.core;

import java.util.Comparator;

public interface ScannedItemComparator extends Comparator {
}
