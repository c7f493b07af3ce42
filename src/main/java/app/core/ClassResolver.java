package app.core;

/**
 * Stand-in for the class table that the app's build hid from readers (it answered a class for a
 * few numbers: the registration and login results, the settings initializer). The table is not
 * decoded here, and this class resolves nothing by design: resolve always fails with a
 * ClassNotFoundException, so each caller's own error path runs (registration completion and login
 * end in their error handling).
 */
public final class ClassResolver {

    private ClassResolver() {
    }

    public static Object resolve(int table, int row, char key) {
        throw ClassResolver.<RuntimeException>raise(new ClassNotFoundException("hidden class table entry " + table + "/" + row + " is not decoded here"));
    }

    /**
     * Throws the checked exception unchanged without declaring it, as the callers' own reflective
     * calls may throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T raise(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
