/*
 * Inserts a DetailsBuilder through the Gefahrgut DAO and stores the returned row id as its parent
 * id.
 */
package app.core;

public class InsertOnlyRepository implements DataStore2.PhotoRepository
{
	@Override
	public DetailsBuilder insert(DetailsBuilder event)
	{
		long id = DaoManager.INSTANCE.getDaoSession().getGefahrgutDao()
				.insert(EntityMapper.toDetailsEntity(event));
		event.setParentId(id);
		return event;
	}
}
