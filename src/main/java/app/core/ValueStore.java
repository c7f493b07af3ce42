/*
 * String map that returns a configurable fallback value instead of null for keys it does not hold.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class ValueStore {
  private final Map<String, String> values = new HashMap<>();
  private String defaultValue = "";

  public String get(String key) {
    // A key stored with a null value returns null, not the fallback, because containsKey is true
    // for it.
    return values.containsKey(key) ? values.get(key) : defaultValue;
  }

  public void put(String key, String value, boolean isDefault) {
    values.put(key, value);

    // Example: after put("a", "x", true), get("b") returns "x". A later default put replaces the
    // fallback.
    if (isDefault) {
      defaultValue = value;
    }
  }
}
