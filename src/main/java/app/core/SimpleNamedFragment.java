/*
 * Passes its simple class name to the BaseSettingsActivity constructor.
 */
package app.core;

public class SimpleNamedFragment extends BaseSettingsActivity {

    public SimpleNamedFragment() {
        super(SimpleNamedFragment.class.getSimpleName());
    }
}
