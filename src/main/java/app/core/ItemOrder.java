/*
 * Comparator type over ItemInfo, returned by ComparatorFactory.
 */
package app.core;

import java.util.Comparator;

public interface ItemOrder extends Comparator<ItemInfo> {
}
