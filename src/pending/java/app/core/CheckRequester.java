package app.core;

import app.core.aWa;

public interface CheckRequester {
  aWa<Boolean> checkMileage(MileageRecord mileage);
}
