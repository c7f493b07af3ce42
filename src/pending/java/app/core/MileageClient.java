package app.core;

import app.core.aWa;

public class MileageClient {
  private MileageDataSource source;

  public aWa<Boolean> checkMileage(MileageRecord mileage) {
    return source.checkMileage(mileage);
  }

  public aWa<MileageRecord> fetchMileage() {
    return source.fetchMileage();
  }

  public aWa<Boolean> isEnabled() {
    return source.isEnabled();
  }

}
