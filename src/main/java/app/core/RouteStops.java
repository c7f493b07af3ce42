/*
 * Mutable holder pairing a route id with an ordered list of stop ids; both setters return this for
 * chaining. getStopIds returns the internal list itself, so changes made through it change this
 * object.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RouteStops {

  private final List<String> stopIds = new ArrayList<>();
  private String routeId;

  public List<String> getStopIds() {
    return stopIds;
  }

  public RouteStops addStopId(String id) {
    stopIds.add(id);
    return this;
  }

  public String getRouteId() {
    return routeId;
  }

  public RouteStops setRouteId(String routeId) {
    this.routeId = routeId;
    return this;
  }
}
