/*
 * Filter predicate that keeps loading equipment types whose type string matches no article name
 * among the given items, so unlisted types can be counted.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class ArticleNotInListFilter implements Func1<LoadingEquipmentType, Boolean> {

    final List items;
    final LoadingEquipmentPresenter5 presenter;
    private List<String> articleNames;

    ArticleNotInListFilter(LoadingEquipmentPresenter5 presenter, List items) {
        this.presenter = presenter;
        this.items = items;
    }

    public Boolean isNotInList(LoadingEquipmentType leType) {
        // Article names are gathered on the first call and cached for every later call on this
        // instance.
        if (articleNames == null) {
            articleNames = new ArrayList<>(items.size());
            for (LoadingEquipmentItem item : (List<LoadingEquipmentItem>) items) {
                articleNames.add(item.getArticleName());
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
