package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.webkit.WebView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The imprint screen, a first-commit screen on BaseActivity2: the base builds the toolbar and the
 * content, the screen's presenter is in place and has applied its (empty) navigation.
 */
@RunWith(RobolectricTestRunner.class)
public class ImprintFragmentTest {

    @Test
    public void showsTheImprintPageUnderTheToolbarWithItsPresenter() {
        ImprintFragment activity = Robolectric.buildActivity(ImprintFragment.class).create().start().postCreate(null).get();

        WebView page = (WebView) activity.findViewById(R.id.wbv_imprint);
        assertEquals("file:///android_res/raw/cadisapp_imprint.html", shadowOf(page).getLastLoadedUrl());
        assertSame(activity.findViewById(R.id.base_toolbar).getParent(), activity.findViewById(R.id.base_cntMain));
        assertTrue(activity.presenter instanceof ImprintPresenterImpl);
        // no navigation entries and the drawer disabled: the drawer stays locked closed
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.base_drawer);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }
}
