/*
 * Holds one header's title, subtitle, type icon item and status icon item as the header providers
 * build them; the fields are final and have no setters.
 */
package app.core;

public class TaskHeader2 {
	private final String title;
	private final String subtitle;
	private final IconLabelItem icon;
	private final IconLabelItem statusIcon;

	public TaskHeader2(String title, String subtitle, IconLabelItem icon, IconLabelItem statusIcon) {
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
		this.statusIcon = statusIcon;
	}

	public String getTitle() {
		return this.title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public IconLabelItem getIcon() {
		return this.icon;
	}

	public IconLabelItem getStatusIcon() {
		return this.statusIcon;
	}
}
