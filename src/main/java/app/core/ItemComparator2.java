/*
 * Orders entries so that selected ones come before unselected ones. Two entries with the same flag
 * compare as 0.
 */
package app.core;

import app.core.Func2;

class ItemComparator2 implements Func2 {

    final ItemListLoader2 cargo;

    ItemComparator2(ItemListLoader2 cargo) {
        this.cargo = cargo;
    }

    @Override
    public Object call(Object o1, Object o2) {
        return compare((ItemEntry) o1, (ItemEntry) o2);
    }

    public Integer compare(ItemEntry t1, ItemEntry t2) {
        // For example, a selected t1 against an unselected t2 gives -1.
        return t1.isSelected() == t2.isSelected()? 0: t1.isSelected()? -1: +1;
    }
}
