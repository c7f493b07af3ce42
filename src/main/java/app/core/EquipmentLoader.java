/*
 * Loader that picks a handler by reservation priority: 1 gets a ClearHandler, 2 a ZeroHandler, and
 * any other value gets null, so that reservation is skipped.
 */
package app.core;

public class EquipmentLoader extends BaseLoader {

	public EquipmentLoader(DataStore2 db) {
		super(EquipmentLoader.class.getName(), db);
	}

	@Override
	protected AbstractPackageProcessor createHandler(Reservation item) {
		switch (item.getPriority()) {
			case 1: {
				return new ClearHandler(db);
			}
			case 2: {
				return new ZeroHandler(db);
			}
		}
		return null;
	}
}
