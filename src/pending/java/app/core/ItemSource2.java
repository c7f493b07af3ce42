package app.core;

import app.core.aVV;

public interface ItemSource2 {

  /**
   * Implementations choose where the SessionInfo4 items come from.
   */
  aVV<SessionInfo4> loadItems();
}
