/*
 * View contract for the stops screen, combining ActivityView and ScanView. Callbacks in this
 * package call hideLoading then showResult for loads, clearStops then showResult for resets, and
 * showResult alone to forward a result. The remaining methods cover titles, progress, badges,
 * empty state, and per-stop changes addressed by DialogEvent or Long id.
 */
package app.core;

import java.util.List;

public interface StopsScreen extends ActivityView, ScanView {

  void showLoading();

  void showTitle(String title);

  void showSectionTitle(String title, List<ChoiceItem> items);

  void showProgress();

  void showResult(LoadingEquipmentSummary result);

  void showErrorMessage(String errorMessage);

  void hideLoading();

  void showTimeSinceUpdate(long date);

  void setBadgeCount(int count);

  void showEmptyState();

  void hideEmptyState();

  void retryLoad();

  void showStop(DialogEvent dialogEvent);

  void addStop(DialogEvent dialogEvent);

  void removeStop(DialogEvent dialogEvent);

  void selectStopById(Long id);

  void removeStopById(Long id);

  void showStopsForRoute(String groupValue, List<ChoiceItem> items, DialogEvent event);

  void updateStop(DialogEvent dialogEvent);

  void showRouteUpdate(String groupValue, List<ChoiceItem> items, DialogEvent e);

  void clearStops();
}
