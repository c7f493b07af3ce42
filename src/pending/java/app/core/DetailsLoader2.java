package app.core;

import app.core.aWa;

public interface DetailsLoader2 {

  /**
   * The extra details are passed through unchanged to the loading task.
   */
  aWa<StopDetails> loadDetails(long id, Object... details);
}
