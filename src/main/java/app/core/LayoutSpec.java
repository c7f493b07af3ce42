/*
 * Mutable layout description set through chained setters that each return this. Int values default
 * to 0, and the text and icon fields default to null until set. No setter checks ranges, so
 * negative values, or a minimum above its maximum, are stored exactly as given.
 */
package app.core;

public class LayoutSpec {

    private String label;
    private String hint;
    private String tooltip;
    /**
     * Four edge values, each read and written independently of the others.
     */
    private int left;
    private int right;
    private int top;
    private int bottom;
    private int gravity;
    /**
     * Size bounds; nothing here ties each minimum to its maximum.
     */
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * The icon is typed as Period and is stored as passed.
     */
    private Period icon;

    public int getGravity() {
        return gravity;
    }

    public LayoutSpec setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public int getBottom() {
        return bottom;
    }

    public LayoutSpec setBottom(int bottom) {
        this.bottom = bottom;
        return this;
    }

    public int getLeft() {
        return left;
    }

    public LayoutSpec setLeft(int left) {
        this.left = left;
        return this;
    }

    public int getRight() {
        return right;
    }

    public LayoutSpec setRight(int right) {
        this.right = right;
        return this;
    }

    public int getTop() {
        return top;
    }

    public LayoutSpec setTop(int top) {
        this.top = top;
        return this;
    }

    public int getMinWidth() {
        return minWidth;
    }

    public LayoutSpec setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        return this;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public LayoutSpec setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        return this;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public LayoutSpec setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public LayoutSpec setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public String getHint() {
        return label;
    }

    public LayoutSpec setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getTooltip() {
        return hint;
    }

    public LayoutSpec setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public Period getIcon() {
        return icon;
    }

    public LayoutSpec setIcon(Period icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Returns the value last given to setTooltip, or null if it was never set.
     */
    public String getTooltipText() {
        return tooltip;
    }

    public LayoutSpec setTooltip(String tooltip) {
        this.tooltip = tooltip;
        return this;
    }
}
