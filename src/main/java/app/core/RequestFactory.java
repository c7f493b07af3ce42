/*
 * Chooses the photo query for a destination and scope, passing optional minimum and maximum photo
 * counts from the fragment arguments.
 */
package app.core;

public class RequestFactory extends PhotoDocFragment {
    public RequestFactory() {
        super(RequestFactory.class.getName());
    }

    @Override
    public BulkReadable createFetchSource(int dest, int scope, long[] ids) {
        Integer minNumber = null;
        Integer maxNumber = null;

        // An absent key leaves its bound null rather than 0.
        if (getArguments().containsKey("min_number_of_photos")) {
            minNumber = getArguments().getInt("min_number_of_photos");
        }
        if (getArguments().containsKey("max_number_of_photos")) {
            maxNumber = getArguments().getInt("max_number_of_photos");
        }

        switch (dest) {
            case 1:
                // Destination 1 uses only the first id, so an empty ids array throws
                // ArrayIndexOutOfBoundsException; for example, scope 3 with ids {42} gives an
                // OrderQuery2 for 42.
                switch (scope) {
                    case 2:
                        return new PackageQuery(ids[0], minNumber, maxNumber);
                    case 3:
                        return new OrderQuery2(ids[0], minNumber, maxNumber);
                }
                throw new ErrorCodeException(2000).withDetail("Unknown type " + scope);

            case 2:
                // Destination 2 passes the scope and every id through.
                return new ScopeQuery(scope, ids, minNumber, maxNumber);
        }
        throw new ErrorCodeException(2000).withDetail("Unknown scope " + dest);
    }
}
