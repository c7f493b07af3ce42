/*
 * Folds a list of RouteStop models into one RouteQuery. It adds each stop's order count into
 * routeType and its package total into stopCount, and keeps the highest level in limit. Stops with
 * status 1 or 2 are merged into one entry appended last, while every other stop is listed in input
 * order.
 */
package app.core;

import java.util.List;

import app.core.Func1;

class RouteMerger implements Func1 {
  final StopListPresenter presenter;

  RouteMerger(StopListPresenter presenter) {
    this.presenter = presenter;
  }

  public RouteQuery mergeRoutes(final List<RouteStop> models) {
    RouteStop processing = null;
    RouteQuery content = new RouteQuery();
    int limit = 0;

    for (final RouteStop stop: models) {
      content.setRouteType(content.getRouteType() + stop.getOrderCount());
      content.setStopCount(content.getStopCount() + stop.getPackageTotal());

      int level = 0;

      // A stop with flags ranks 2, otherwise one with pickups ranks 1, otherwise 0; for levels 0,
      // 1 and 2 the limit ends at 2.
      if (stop.getFlags() > 0) {
        level = 2;
      } else if (stop.getPickupCount() > 0) {
        level = 1;
      }

      if (level > limit) {
        limit = level;
      }

      switch (stop.getStatus()) {
        case 1:
        case 2:
          // stops in these states are combined into a single entry
          if (processing == null) {
            processing = stop;
          } else {
            processing = presenter.combineStops(processing, stop);
          }
          break;
        case 4:
        case 5:
        case 6:
          // Statuses 4 to 6 raise statusCode, then fall through to be listed like any other; e.g.
          // statuses 1, 2, 4 and 7 give two listed stops plus the merged one, so packageCount 3
          // and statusCode 1.
          content.setStatusCode(content.getStatusCode() + 1);
        default:
          content.getStops().add(stop);
          content.setPackageCount(content.getPackageCount() + 1);
          break;
      }
    }

    if (null != processing) {
      content.getStops().add(processing);
      content.setPackageCount(content.getPackageCount() + 1);
    }

    ContainerActionParams opt = new ContainerActionParams()
        .setMode(1);

    // partial is set when ContainerActionProvider offers at least one action for mode 1,
    // independent of the stops.
    boolean canOpen = new ContainerActionProvider().buildActions(opt).size() > 0;
    content.setPartial(canOpen);
    content.setLimit(limit);

    return content;
  }

  @Override
  public Object call(final Object models) {
    return mergeRoutes((List) models);
  }
}
