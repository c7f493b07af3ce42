/*
 * View for stop details: shows the detail pages or a cancelled-stop message.
 */
package app.core;

import java.util.List;

public interface StopDetailView2 extends ViewHost {

    void showStopDetails(List<NavigationItem> pages);

    void showStopCancelled();
}
