/*
 * Filter predicate that keeps loading equipment types whose type string matches no label among the
 * given pick batches, so unlisted types can be counted.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class ArticleNotInListPredicate implements Func1<LoadingEquipmentType, Boolean> {

    final List items;
    final PreselectedLoadingEquipmentPresenter presenter;
    public List<String> articleNames;

    ArticleNotInListPredicate(PreselectedLoadingEquipmentPresenter target, List items) {
        this.presenter = target;
        this.items = items;
    }

    public Boolean isNotInList(LoadingEquipmentType leType) {
        // Labels are gathered on the first call and cached for every later call on this instance.
        if (articleNames == null) {
            articleNames = new ArrayList<>(items.size());
            for (PickBatch item : (List<PickBatch>) items) {
                articleNames.add(item.getLabel());
            }
        }
        // contains uses String.equals, so a match must be exact and case-sensitive.
        return !articleNames.contains(leType.getType());
    }

    @Override
    public Boolean call(LoadingEquipmentType loadingEquipmentType) {
        return isNotInList(loadingEquipmentType);
    }
}
