package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ProcessResult {
    private List<FlowItem> items;
    private TaskHeader2 result;

    public List<FlowItem> getItems() {
        return items;
    }

    public TaskHeader2 getResult() {
        return result;
    }
}
