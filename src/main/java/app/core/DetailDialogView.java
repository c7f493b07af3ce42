package app.core;

import java.util.List;

/**
 * An interface for the view abstraction of the detail dialog presenter.
 */
public interface DetailDialogView extends ViewHost {

    /**
     * A null or empty list shows the no-items text in place of the pager.
     */
    void showItems(List<NavigationItem> item);
    void showOrderCancelled();
}
