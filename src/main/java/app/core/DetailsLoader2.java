/*
 * Contract for loading one stop's details by id as a Single, with optional extra arguments.
 */
package app.core;

import app.core.Single;

public interface DetailsLoader2 {

  Single<StopDetails> loadDetails(long id, Object... details);
}
