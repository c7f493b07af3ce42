/*
 * Holds the values of one stop row, set through setters that each return this for chaining, and
 * exposes them to StopViewHolder. Beyond plain field access, two overrides derive values. getLabel
 * joins title, address parts and tag into one string. getCode maps type to a fixed code that
 * StopViewHolder uses to pick a transparency rule. getLabel and StopViewHolder.bind both read
 * location, so it must be set first.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class StopItem extends AbstractSessionState
{
	/**
	 * Must be non-null before getLabel or StopViewHolder.bind, both of which call its getters.
	 */
	private Address location;
	private int type;
	private String title;
	private int itemCount;
	private int loadedCount;
	private long deadline;
	private long timestamp;
	private LocalDateTimeValue primaryList;
	private FeatureFlags attributeInfo;
	/**
	 * Starts as an empty list, so getExtras returns non-null unless setExtras is given null.
	 */
	private List<DisplayFeature> extras = new ArrayList<>();
	private StatusFlags attachments;
	private int stepCount;

	private String tag;
	private int priority;

	private LocalDateTimeValue extraList;
	private LocalDateTimeValue tertiaryList;
	private LocalDateTimeValue secondaryList;
	private int sortOrder;
	private String reference;
	private boolean progressVisible;
	private boolean scanned;
	/**
	 * Null until setItems is called; no default list is created.
	 */
	private List<PackageItem> items;
	private String statusText;
	private int changeType;
	private String note;
	private String subtitle;
	private String description;
	private int packageMax;
	private int packageProgress;
	private int skippedCount;
	private int stateIcon;

	public Address getLocation()
	{
		return location;
	}

	public StopItem setLocation(Address location)
	{
		this.location = location;
		return this;
	}

	public int getType()
	{
		return type;
	}

	public StopItem setType(int type)
	{
		this.type = type;
		return this;
	}

	public String getTitle()
	{
		return title;
	}

	public StopItem setTitle(String title)
	{
		this.title = title;
		return this;
	}

	public int getItemCount()
	{
		return itemCount;
	}

	public StopItem setItemCount(int itemCount)
	{
		this.itemCount = itemCount;
		return this;
	}

	/**
	 * Compared with itemCount in StopViewHolder, where a value strictly between 0 and itemCount
	 * selects the partly-loaded icon.
	 */
	public int getLoadedCount()
	{
		return loadedCount;
	}

	public StopItem setLoadedCount(int loadedCount)
	{
		this.loadedCount = loadedCount;
		return this;
	}

	@Override
	public long getTimestamp()
	{
		return timestamp;
	}

	public StopItem setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
		return this;
	}

	@Override
	public FeatureFlags getStatus()
	{
		return attributeInfo;
	}
	
	public StopItem setAttributeInfo(FeatureFlags status)
	{
		this.attributeInfo = status;
		return this;
	}

	public List<DisplayFeature> getExtras()
	{
		return extras;
	}

	public StopItem setExtras(List<DisplayFeature> extras)
	{
		this.extras = extras;
		return this;
	}

	@Override
	public StatusFlags getSummary()
	{
		return attachments;
	}

	/**
	 * StopViewHolder reads this to decide whether the transparency overlay shows.
	 */
	public int getStepCount()
	{
		return stepCount;
	}

	public StopItem setStepCount(int stepCount)
	{
		this.stepCount = stepCount;
		return this;
	}

	/**
	 * Appends title, postal code, contact name, city, street and tag through
	 * StringUtils.appendIfNotEmpty in that order, then trims surrounding whitespace from the
	 * result.
	 */
	@Override
	public String getLabel()
	{
		StringBuilder sb = new StringBuilder();
		StringUtils.appendIfNotEmpty(sb, title);
		StringUtils.appendIfNotEmpty(sb, location.getPostalCode());
		StringUtils.appendIfNotEmpty(sb, location.getContactName());
		StringUtils.appendIfNotEmpty(sb, location.getCity());
		StringUtils.appendIfNotEmpty(sb, location.getStreet());
		StringUtils.appendIfNotEmpty(sb, tag);

		return sb.toString().trim();
	}

	@Override
	public int getCode()
	{
		// Type 0 gives 3, 1 gives 1, 2 gives 2, and any other type gives 0; e.g. type 0 yields 3,
		// which makes StopViewHolder use updateTransparencyForStatus.
		switch (type) {
			case 0: return 3;
			case 1: return 1;
			case 2: return 2;
			default: return 0;
		}
	}

	/**
	 * Returns scanned; StopViewHolder gives rows where this is true the scanned selector
	 * background.
	 */
	@Override
	public boolean isActive()
	{
		return scanned;
	}

	public StopItem setScanned(boolean scanned) {
		this.scanned = scanned;
		return this;
	}

	public StopItem setTag(String tag)
	{
		this.tag = tag;
		return this;
	}

	// The stop preview's order values that this row does not show (StopPreviewPresenter.toOrderItem).

	public StopItem setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
		return this;
	}

	public StopItem setDescription(String description)
	{
		this.description = description;
		return this;
	}

	public StopItem setPackageMax(int packageMax)
	{
		this.packageMax = packageMax;
		return this;
	}

	public StopItem setPackageProgress(int packageProgress)
	{
		this.packageProgress = packageProgress;
		return this;
	}

	public StopItem setSkippedCount(int skippedCount)
	{
		this.skippedCount = skippedCount;
		return this;
	}

	public StopItem setStateIcon(int stateIcon)
	{
		this.stateIcon = stateIcon;
		return this;
	}

	public StopItem setNote(String note)
	{
		this.note = note;
		return this;
	}


	public StopItem setDeadline(long deadline)
	{
		this.deadline = deadline;
		return this;
	}


	/**
	 * Returns priority, set by setPriority; the count fields have their own getters.
	 */
	@Override
	public int getCount()
	{
		return priority;
	}

	public StopItem setPriority(int priority)
	{
		this.priority = priority;
		return this;
	}

	/**
	 * The four LocalDateTimeValue fields go to TextViewFormatter.setTwoRanges in the order
	 * primary, extra, secondary, tertiary.
	 */
	public LocalDateTimeValue getPrimaryList()
	{
		return primaryList;
	}

	public StopItem setPrimaryList(LocalDateTimeValue primaryList)
	{
		this.primaryList = primaryList;
		return this;
	}

	public LocalDateTimeValue getExtraList()
	{
		return extraList;
	}

	public StopItem setExtraList(LocalDateTimeValue extraList)
	{
		this.extraList = extraList;
		return this;
	}

	public LocalDateTimeValue getTertiaryList()
	{
		return tertiaryList;
	}

	public StopItem setTertiaryList(LocalDateTimeValue tertiaryList)
	{
		this.tertiaryList = tertiaryList;
		return this;
	}

	public LocalDateTimeValue getSecondaryList()
	{
		return secondaryList;
	}

	public StopItem setSecondaryList(LocalDateTimeValue secondaryList)
	{
		this.secondaryList = secondaryList;
		return this;
	}

	public int getSortOrder()
	{
		return sortOrder;
	}

	/**
	 * Takes a boxed Integer but stores an int, so a null argument throws NullPointerException on
	 * unboxing.
	 */
	public StopItem setSortOrder(Integer segmentSequence)
	{
		this.sortOrder = segmentSequence;
		return this;
	}

	public StopItem setReference(String reference)
	{
		this.reference = reference;
		return this;
	}

	/**
	 * True makes StopViewHolder show a loaded/total summary with a progress bar; false shows the
	 * total alone.
	 */
	public boolean isProgressVisible()
	{
		return progressVisible;
	}

	public StopItem setProgressVisible(boolean progressVisible)
	{
		this.progressVisible = progressVisible;
		return this;
	}

	public List<PackageItem> getItems()
	{
		return items;
	}

	public StopItem setItems(List<PackageItem> packageItems)
	{
		this.items = packageItems;
		return this;
	}

	/**
	 * Used for the status icon only when the stop is not partly loaded.
	 */
	public String getStatusText() {
		return statusText;
	}

	public StopItem setStatusText(String status)
	{
		this.statusText = status;
		return this;
	}

	/**
	 * Any value above 0 makes StopViewHolder show the change indicator.
	 */
	public int getChangeType() {
		return changeType;
	}

	public StopItem setChangeType(int changeType)
	{
		this.changeType = changeType;
		return this;
	}
}
