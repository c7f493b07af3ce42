package app.core;

/**
 *
 * Filters inventory items by their processing state.
 *
 */
public class InventoryFilter extends ItemFilter2
{

	/**
	 * Flag value 1 has neither bit 2 nor bit 4 set, so it accepts every item.
	 */
	private int flags = 1;

  @Override
	public boolean accept(Object item)
  {
    return matchesFilter((DamageReport)item);
  }

	/**
	 * Constructor. Create a filter instance and set <code>flags</code> as given.
	 */
	public InventoryFilter(int flags)
	{
		this.flags = flags;
	}

	/**
	 * Matches the item against the filter flags: flag 2 accepts only inactive items,
	 * flag 4 only active ones.
	 *
	 * @param inventory the item to check
	 * @return true when the item matches
	 */
	public boolean matchesFilter(DamageReport inventory)
	{
		if((flags & 2) != 0)
		{
			if(inventory.getDamageType().isSynced())
			{
				return false;
			}
		}

		// With both bits set (6), every item fails one of the two checks and nothing passes.
		if((flags & 4) != 0)
		{
			if(!inventory.getDamageType().isSynced())
			{
				return false;
			}
		}
		return true;
	}

}
