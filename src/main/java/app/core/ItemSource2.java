/*
 * Contract for a source that delivers session items as an Observable stream.
 */
package app.core;

import app.core.Observable;

public interface ItemSource2 {

  Observable<SessionInfo4> loadItems();
}
