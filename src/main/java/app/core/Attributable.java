/*
 * Contract for objects that carry a string-to-string attribute map.
 */
package app.core;

import java.util.Map;

public interface Attributable {
    void setAttributes(Map<String, String> attributes);

    Map<String, String> getAttributes();
}
