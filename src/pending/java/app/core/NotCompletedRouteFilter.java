package app.core;

import app.core.aWC;

/**
 * Passes only entries whose item is not completed.
 */
class NotCompletedRouteFilter implements aWC<ItemInfo, Boolean> {
  final StopListPresenter presenter;

  NotCompletedRouteFilter(StopListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Boolean c(final ItemInfo order) {
    return !order.getItem().isCompleted();
  }
}
