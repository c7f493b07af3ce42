package app.core;

import java.util.List;
import android.view.View;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class FlowItem {
    private String layoutHeight;
    private String layoutWidth;
    private View view;
    private String x;
    private String y;
    private int gravity;
    private int height;
    private List<String> margins;
    private boolean newLine;
    private float weight;
    private int width;

    public String getLayoutHeight() {
        return layoutHeight;
    }

    public String getLayoutWidth() {
        return layoutWidth;
    }

    public View getView() {
        return view;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public FlowItem setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FlowItem setHeight(int height) {
        this.height = height;
        return this;
    }

    public FlowItem setMargins(List<String> margins) {
        this.margins = margins;
        return this;
    }

    public FlowItem setNewLine(boolean newLine) {
        this.newLine = newLine;
        return this;
    }

    public FlowItem setWeight(float weight) {
        this.weight = weight;
        return this;
    }

    public FlowItem setWidth(int width) {
        this.width = width;
        return this;
    }
}
