/*
 * Holder of a map from integer keys to label strings; its setter returns this for chaining, and
 * SignerDataView receives it.
 */
package app.core;

import java.util.Map;

public class ResourceLabels {
    private Map<Integer, String> labels;

    public Map<Integer, String> getLabels() {
        return labels;
    }

    public ResourceLabels setLabels(Map<Integer, String> labels) {
        this.labels = labels;
        return this;
    }
}
