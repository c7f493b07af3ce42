package app.core;

import app.core.aWa;

public class MileageChecker {

  private CheckRequester mileageSource;

  public aWa<Boolean> checkMileage(MileageRecord mileage) {
    return mileageSource.checkMileage(mileage);
  }

}
