/*
 * Rx filter that keeps only the equipment types whose type name is not already the label of an
 * item in the given list.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class NewItemFilter implements Func1<LoadingEquipmentType, Boolean> {
    private List<String> names;

    final LoadingEquipmentPresenter6 presenter;

    final List items;

    NewItemFilter(LoadingEquipmentPresenter6 presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public Boolean call(LoadingEquipmentType item) { return test(item); }

    // Accepts only types not already present in the item list.
    public Boolean test(LoadingEquipmentType item) {
        // The labels are collected on the first call and cached, so items added to the list
        // afterwards are not seen.
        if (names == null) {
            names = new ArrayList(items.size());
            for (LoadingEquipmentItem exist : (List<LoadingEquipmentItem>) items)
                names.add(exist.getLabel());
        }
        // Matching uses String equality through contains, so an item with a null label only
        // matches a null type.
        return !names.contains(item.getType());
    }
}
