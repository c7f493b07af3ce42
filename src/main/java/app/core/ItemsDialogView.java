/*
 * View that shows navigation items or a cancelled notice.
 */
package app.core;

import java.util.List;

public interface ItemsDialogView extends ViewHost {

    void showItems(List<NavigationItem> items);

    void showCancelled();

}
