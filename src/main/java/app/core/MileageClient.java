/*
 * Forwards mileage fetch, enabled-state and check requests unchanged to a MileageDataSource; every
 * result is a Single produced by that source.
 */
package app.core;

import app.core.Single;

public class MileageClient {
  private MileageDataSource source;

  public MileageClient(MileageDataSource source) {
    this.source = source;
  }

  public Single<Boolean> checkMileage(MileageRecord mileage) {
    return source.checkMileage(mileage);
  }

  public Single<MileageRecord> fetchMileage() {
    return source.fetchMileage();
  }

  public Single<Boolean> isEnabled() {
    return source.isEnabled();
  }

}
