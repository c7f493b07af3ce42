/*
 * Holds a key string and a value string, both readable only through getters.
 */
package app.core;

public class StringPair {

  private String key;

  private String value;


  public String getKey() {
    return key;
  }


  public String getValue() {
    return value;
  }
}
