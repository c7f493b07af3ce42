package app.core;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings host that LoginActivity opens with a single preference page
 * (":android:show_fragment", ":android:no_headers"), built on BaseSettingsActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleNamedFragmentTest {

    public static class ParameterPage extends PreferenceFragment {
    }

    private static Intent pageIntent(String fragmentName) {
        return new Intent(RuntimeEnvironment.getApplication(), SimpleNamedFragment.class)
                .putExtra(":android:show_fragment", fragmentName)
                .putExtra(":android:no_headers", true);
    }

    @Test
    public void showsTheRequestedPageOfTheAppWithoutHeaders() {
        ActivityController<SimpleNamedFragment> controller =
                Robolectric.buildActivity(SimpleNamedFragment.class, pageIntent(ParameterPage.class.getName()));
        SimpleNamedFragment activity = controller.setup().get();

        assertTrue(activity.onIsHidingHeaders());
        assertTrue(findPage(activity) instanceof ParameterPage);
    }

    private static android.app.Fragment findPage(SimpleNamedFragment activity) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragment) {
                return fragment;
            }
        }
        return null;
    }
}
