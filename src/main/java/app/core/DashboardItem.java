package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * The interface being implemented by the content of an Dashboard card.
 */
public interface DashboardItem {

    // Inflates this item's view for the given view group.
    void bindView(final ViewGroup contentView);

    // Returns the Android View.
    View getView();

    // Starts this item.
    void start();

    // Stops this item.
    void stop();

    // Unregisters this dashboard item from the event bus.
    void unregister();

    // Resource id identifying this dashboard card.
    int getTitleResId();

    // Indication if the content view is visible.
    boolean isVisible();

    // Getter for the hint paragraph which will be displayed when no information is available.
    String getHintWhenEmpty();

    // Getter for the hint paragraph which will be displayed when information is available.
    String getHintWhenNew();

    // Returns true when this dashboard item is able to provide additional information.
    boolean hasHint();
}
