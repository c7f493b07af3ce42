package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class FlowLine {
    private String height;
    private List<FlowItem> items;
    private String left;
    private String top;
    private String width;

    public String getHeight() {
        return height;
    }

    public List<FlowItem> getItems() {
        return items;
    }

    public String getLeft() {
        return left;
    }

    public String getTop() {
        return top;
    }

    public String getWidth() {
        return width;
    }
}
