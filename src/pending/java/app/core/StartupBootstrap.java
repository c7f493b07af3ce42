/*
 * After the base feature setup, loads a settings initializer class by reflection, stores it in
 * CachedSettings and runs it against this application. Checked exceptions are rethrown unchecked
 * so initFeatures keeps its signature.
 */
package app.core;

public class StartupBootstrap extends CoreApplicationSetup {
    @Override
    public void initFeatures() {
        try {
            super.initFeatures();
            CachedSettings cachedSettings = CachedSettings.INSTANCE;
            SettingsInitializer initializer;
            try {
                // The initializer class is resolved at runtime from resource and package derived values.
                initializer = (SettingsInitializer) ((Class) ClassResolver.resolve(4,
                        getResources().getString(kam.android.ids.R.string.mileage_tourstart).substring(1, 3)
                        .codePointAt(1) - 108, (char) (getPackageName().length() - 15))).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                // Reflection failures are unwrapped, so an exception thrown inside the constructor
                // surfaces itself rather than its wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            cachedSettings.setInitializer(initializer);
            // The initializer is read back from the singleton, so it runs the instance just
            // stored.
            CachedSettings.INSTANCE.getInitializer().initialize(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows the throwable unchanged through an unchecked generic cast; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
