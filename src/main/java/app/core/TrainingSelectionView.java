/*
 * Host view contract that receives the navigation items for the training tabs.
 */
package app.core;

import java.util.List;

public interface TrainingSelectionView
    extends ViewHost
{
    void showItems(List<NavigationItem> items);
}
