/*
 * Supplies sessions by delegating to the event repository, which is taken once, at construction,
 * from the shared store holder.
 */
package app.core;

import app.core.Observable;

public class TrainingItemSource implements ItemSource2 {

  private final DataStore2.EventRepository source;

  public TrainingItemSource() {
    StoreHolder2 api = (StoreHolder2.Instance);
    this.source = api.getStore().getEventRepository();
  }

  @Override
  public Observable<SessionInfo4> loadItems() {
    return source.loadSessions();
  }
}
