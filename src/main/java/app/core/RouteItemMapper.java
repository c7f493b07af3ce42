/*
 * Maps each ItemInfo to a RouteStop through the presenter's toStopModel and sets the presenter as
 * that stop's listener, so the stop reports back to it.
 */
package app.core;

import app.core.Func1;

class RouteItemMapper implements Func1 {
  final StopListPresenter owner;

  RouteItemMapper(StopListPresenter presenter) {
    owner = presenter;
  }

  @Override
  public Object call(Object value) {
    return toRouteItem((ItemInfo) value);
  }

  public RouteStop toRouteItem(ItemInfo order) {
    final RouteStop model = owner.toStopModel(order);
    model.setListener(owner);
    return model;
  }
}
