/*
 * Keeps an AppBarLayout's field i in step with the insets passed to d. The insets are taken when
 * fa.q(abl) is true and null otherwise. When eA.d(abl.i, newInsets) returns false, i is replaced
 * and b, a and e are reset to -1. The insets passed in are returned unchanged.
 */
package app.core;

import android.support.design.widget.AppBarLayout;
import android.view.View;

public final class AppBarInsetsListener implements fN.e {

    AppBarLayout appBarLayout;

    public AppBarInsetsListener(AppBarLayout al) {
        appBarLayout = al;
    }

    @Override
    public final fn d(View view, fn insets) {
        AppBarLayout abl = appBarLayout;

        fn newInsets = fa.q(abl) ? insets : null;
        if (!eA.d(abl.i, newInsets)) {
            abl.i = newInsets;
            abl.b = -1;
            abl.a = -1;
            abl.e = -1;
        }
        return insets;
    }

    AppBarInsetsListener() {
    }
}
