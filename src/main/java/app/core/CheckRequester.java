/*
 * Asynchronous yes-or-no check of a mileage record, used by MileageChecker.
 */
package app.core;

import app.core.Single;

public interface CheckRequester {
  Single<Boolean> checkMileage(MileageRecord mileage);
}
