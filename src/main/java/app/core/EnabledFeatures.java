/*
 * Builds a new list of three fixed feature names on each call; CadisApplication stores it in
 * SessionStore.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class EnabledFeatures {
  public static List<String> getEnabledFeatures() {
    List<String> features = new ArrayList<>();

    features.add("Terminal");
    features.add("PUD");
    features.add("YardInventory");

    return features;
  }
}
