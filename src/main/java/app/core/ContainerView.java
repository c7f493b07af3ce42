/*
 * View contract for a container list: sorting its items by a comparator and showing choice items,
 * titled or not, with a DialogEvent callback.
 */
package app.core;

import java.util.Comparator;
import java.util.List;

public interface ContainerView<ContainerItemDescription> extends ActivityView {
    void sortItems(Comparator<ContainerItemDescription> comparator, boolean forceAlpha);
    void showItems(List<ChoiceItem> items, DialogEvent event);
    void showTitledItems(String title, List<ChoiceItem> items, DialogEvent event);
}
