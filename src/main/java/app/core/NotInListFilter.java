/*
 * Predicate that keeps equipment types whose type string is not among the labels of the given
 * LoadingEquipmentItem list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class NotInListFilter implements Func1 {
    private List<String> cached;
    final EquipmentLoadingPresenter presenter;
    final List items;

    NotInListFilter(EquipmentLoadingPresenter equipmentLoadingPresenter, List list) {
        this.presenter = equipmentLoadingPresenter;
        this.items = list;
    }

    @Override
    public Object call(Object table) {
        return this.isNotCached((LoadingEquipmentType)table);
    }

    public Boolean isNotCached(LoadingEquipmentType type) {
        // Labels are collected on the first call and reused, so later changes to items are not
        // seen. With labels A and B, type A gives false and type C gives true.
        if (this.cached == null) {
            this.cached = new ArrayList<String>(this.items.size());
            Iterator<LoadingEquipmentItem> iterator = ((List<LoadingEquipmentItem>) this.items).iterator();
            while (iterator.hasNext()) {
                this.cached.add(iterator.next().getLabel());
            }
        }
        return !this.cached.contains(type.getType());
    }
}
