/*
 * Base class that keeps an Attributable's attribute map in one field; the map is stored and
 * returned as the same reference, with no copy.
 */
package app.core;

import java.util.Map;

public abstract class AbstractAttributable implements Attributable {
    protected Map<String, String> attributes;

    @Override
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }
}
