package app.core;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts density-independent sizes to pixels for the device the view runs on.
 */
public final class UnitConverter {

    private UnitConverter() {
    }

    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
