/*
 * Mutable item holding an icon, a label and a priority, with setters that return the item for
 * chaining.
 */
package app.core;

import android.graphics.drawable.Drawable;

@SuppressWarnings("UnusedDeclaration")
public class IconLabelItem {

	private Drawable icon;

	private String label;

	/**
	 * Stays -1 until set; hasPriority is true only above zero, so 0 also counts as none.
	 */
	private int priority = -1;

	public Drawable getIcon() {
		return icon;
	}

	public IconLabelItem setIcon(final Drawable icon) {
		this.icon = icon;
		return this;
	}

	public String getLabel() {
		return label;
	}

	public IconLabelItem setLabel(final String label) {
		this.label = label;
		return this;
	}

	public int getPriority() {
		return this.priority;
	}

	public IconLabelItem setPriority(final int priority) {
		this.priority = priority;
		return this;
	}

	public boolean hasPriority() {
		return priority > 0;
	}

	/**
	 * RouteItemViewHolder2's name for setPriority: the icon's drawable id.
	 */
	public IconLabelItem setIconResource(final int priority) {
		return setPriority(priority);
	}
}
