/*
 * Picks a StatusSource by scope, then by type. Scope 1 wraps the given ids in the id source that
 * matches each provider. Scope 2 ignores the ids and gives each provider a DetailRepository, or
 * for type 4 an EquipmentCatalog over the shared service.
 */
package app.core;

import android.content.Context;

public class AdapterFactory {
	public static StatusSource create(Context context, int scope, int type, long[] ids) {
		// Any unmatched value throws ErrorCodeException 2000 with the bad value in its detail;
		// scope 1 with type 4, for example, fails here.
		switch (scope) {
			case 1:
				switch (type) {
					case 1:
						return new LocalHeaderProvider(context, new LocalIdSource(ids));
					case 2:
						return new RemoteHeaderProvider(context, new RemoteIdSource(ids));
					case 3:
						return new PackageStatusProvider2(context, new PackageIdSource(ids));
					default:
						throw new ErrorCodeException(2000).withDetail("Unknown type " + type);
				}
			case 2:
				switch (type) {
					case 1:
						return new LocalHeaderProvider(context, new DetailRepository());
					case 2:
						return new RemoteHeaderProvider(context, new DetailRepository());
					case 3:
						return new PackageStatusProvider2(context, new DetailRepository());
					case 4:
						DataStore service = ContextHolder2.Instance.getService();
						return new EquipmentCatalog(context, new ItemListLoader(service));

					default:
						throw new ErrorCodeException(2000).withDetail("Unknown type " + type);
				}
			default:
				throw new ErrorCodeException(2000).withDetail("Unknown scope " + scope);
		}
	}
}
