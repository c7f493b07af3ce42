/*
 * Location store that returns the training files of a given type from the shared TrainingManager.
 */
package app.core;

import java.util.List;

public class TrainingDataProvider implements DataStore2.LocationStore {
  @Override
  public List<ItemInfo2> loadTrainingData(String type) {
    return TrainingManager.INSTANCE.getTrainingFiles(type);
  }
}
