/*
 * Forwards mileage checks unchanged to the CheckRequester given at construction.
 */
package app.core;

import app.core.Single;

public class MileageChecker {

  private CheckRequester mileageSource;

  public MileageChecker(CheckRequester mileageSource) {
    this.mileageSource = mileageSource;
  }

  public Single<Boolean> checkMileage(MileageRecord mileage) {
    return mileageSource.checkMileage(mileage);
  }

}
