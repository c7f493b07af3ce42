/*
 * Predicate that passes an ItemInfo only when its wrapped item is not completed, used to drop
 * finished entries from a route.
 */
package app.core;

import app.core.Func1;

class NotCompletedRouteFilter implements Func1<ItemInfo, Boolean> {
  final StopListPresenter presenter;

  NotCompletedRouteFilter(StopListPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public Boolean call(final ItemInfo order) {
    return !order.getItem().isCompleted();
  }
}
