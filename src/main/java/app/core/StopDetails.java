/*
 * Mutable holder for the parts that make up one stop's details. Each setter stores the given value
 * as is and returns this same object, so a caller can build one in a single chained expression
 * such as new StopDetails().setRoute(r).setOrders(list). Every field starts null and each getter
 * returns its field unchanged, so a list that was never set comes back as null rather than empty.
 */
package app.core;

import java.util.List;

public class StopDetails {

  private MediaItem route;
  private List<LabelEntry> stopNotes;
  private Reservation summary;
  private List<UsageRecord> orders;
  private List<VehicleProfile> notes;

  public MediaItem getRoute() {
    return route;
  }

  public StopDetails setRoute(MediaItem route) {
    this.route = route;
    return this;
  }

  public List<LabelEntry> getStopNotes() {
    return stopNotes;
  }

  public StopDetails setStopNotes(List<LabelEntry> stopNotes) {
    this.stopNotes = stopNotes;
    return this;
  }

  public Reservation getSummary() {
    return summary;
  }

  public StopDetails setSummary(Reservation summary) {
    this.summary = summary;
    return this;
  }

  public List<UsageRecord> getOrders() {
    return orders;
  }

  public StopDetails setOrders(List<UsageRecord> orders) {
    this.orders = orders;
    return this;
  }

  public List<VehicleProfile> getNotes() {
    return notes;
  }

  public StopDetails setNotes(List<VehicleProfile> notes) {
    this.notes = notes;
    return this;
  }
}
