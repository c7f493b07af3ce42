/*
 * Asynchronous source of the current mileage record, its enabled flag and mileage checks.
 */
package app.core;

import app.core.Single;

public interface MileageDataSource {
  Single<MileageRecord> fetchMileage();

  Single<Boolean> isEnabled();

  Single<Boolean> checkMileage(MileageRecord mileage);
}
