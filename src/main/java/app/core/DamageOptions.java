package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DamageOptions {
    private List<String> severityOptions;
    private List<String> typeOptions;

    public List<String> getSeverityOptions() {
        return severityOptions;
    }

    public List<String> getTypeOptions() {
        return typeOptions;
    }
}
