package app.core;

import app.core.aWa;

public interface MileageDataSource {
  aWa<MileageRecord> fetchMileage();

  aWa<Boolean> isEnabled();

  aWa<Boolean> checkMileage(MileageRecord mileage);
}
