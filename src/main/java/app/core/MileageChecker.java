package app.core;

import app.core.Single;

public class MileageChecker {

  private CheckRequester mileageSource;

  public Single<Boolean> checkMileage(MileageRecord mileage) {
    return mileageSource.checkMileage(mileage);
  }

}
