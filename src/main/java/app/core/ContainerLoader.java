/*
 * Loader that picks a handler by reservation priority: 1 gets a CopyHandler, 2 a PackageUpdater,
 * and any other value gets null, so PrepareTask skips it.
 */
package app.core;

public class ContainerLoader extends BaseLoader {

	public ContainerLoader(DataStore2 db) {
		super(ContainerLoader.class.getName(), db);
	}

	@Override
	protected AbstractPackageProcessor createHandler(Reservation item) {
		switch (item.getPriority()) {
			case 1: {
				return new CopyHandler(db);
			}
			case 2: {
				return new PackageUpdater(db);
			}
		}
		return null;
	}
}
