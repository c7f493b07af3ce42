/*
 * Holds the values of one package row and reports them through the AbstractSessionState overrides
 * that PackageViewHolder reads. Every setter returns this, so an item is built by chaining calls.
 * Several overrides read fields with other names, so check which field a getter reads before
 * changing it.
 */
package app.core;

public class PackageItem extends AbstractSessionState
{
	private String description;
	private String code;
	private long length;
	private int kind;
	private int count;
	private int rank;
	private FeatureFlags details;
	private StatusFlags photoInfo;
	private String label;
	private boolean selected;
	private int slot;
	private Integer limit;

	/**
	 * Returns the same label field as getLabel; PackageViewHolder shows it as the description
	 * line.
	 */
	public String getLabel2()
	{
		return label;
	}

	public PackageItem setLabel(String code)
	{
		this.label = code;
		return this;
	}

	/**
	 * Reports the length set by setLength; this class keeps no separate timestamp.
	 */
	@Override
	public long getTimestamp()
	{
		return length;
	}

	public PackageItem setLength(long sizeInBytes)
	{
		this.length = sizeInBytes;
		return this;
	}

	public String getDescription()
	{
		return description;
	}

	public PackageItem setDescription(String status)
	{
		this.description = status;
		return this;
	}

	public String getCode2()
	{
		return code;
	}

	public PackageItem setCode(String rejectedCode)
	{
		this.code = rejectedCode;
		return this;
	}

	public int getKind() {
		return kind;
	}

	public PackageItem setKind(int kind) {
		this.kind = kind;
		return this;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	@Override
	public int getCode()
	{
		// Maps kind to a fixed code: 0 gives 6, 1 gives 4, 2 gives 5, and any other kind, such as
		// 7, gives 0.
		switch (kind) {
			case 0: return 6;
			case 1: return 4;
			case 2: return 5;
			default: return 0;
		}
	}

	/**
	 * Returns rank from setRank, not count; count has its own getter, getCount2, which
	 * PackageViewHolder uses for the overlay.
	 */
	@Override
	public int getCount()
	{
		return rank;
	}

	public PackageItem setRank(int rank)
	{
		this.rank = rank;
		return this;
	}

	public int getCount2()
	{
		return count;
	}

	public PackageItem setCount(int status)
	{
		this.count = status;
		return this;
	}

	@Override
	public FeatureFlags getStatus()
	{
		return details;
	}

	public PackageItem setDetails(FeatureFlags status)
	{
		this.details = status;
		return this;
	}

	@Override
	public StatusFlags getSummary()
	{
		return photoInfo;
	}

	public PackageItem setPhotoInfo(StatusFlags photoInfo)
	{
		this.photoInfo = photoInfo;
		return this;
	}

	public PackageItem setSlot(int slot)
	{
		this.slot = slot;
		return this;
	}

	@Override
	public boolean isActive()
	{
		return selected;
	}

	public PackageItem setSelected(boolean selected)
	{
		this.selected = selected;
		return this;
	}

	/**
	 * May be null, since limit is a boxed Integer with no default; it is passed unchanged to the
	 * sub-status text lookups.
	 */
	public Integer getLimit()
	{
		return limit;
	}

	public PackageItem setLimit(Integer limit)
	{
		this.limit = limit;
		return this;
	}
}
