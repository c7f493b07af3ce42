/*
 * Looks up string and plural resources by name at run time with Resources.getIdentifier. It
 * returns the caller's default when the name is empty or no such resource exists in the app
 * package. The id-based methods pass straight to Resources.getString.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

public class ResourceUtils {

    public static String getStringResource(final Context context, final String key, final String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        final String packageName = context.getPackageName();
        // getIdentifier returns 0 when no resource has that name, so the > 0 test picks the
        // default.
        final int messageResourceId = context.getResources().getIdentifier(key, "string", packageName);

        if (messageResourceId > 0) {
            return context.getResources().getString(messageResourceId);
        }

        return defaultValue;
    }

    public static String getStringResourceWithSuffix(final Context context, final String key, final String suffix, final String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        final String packageName = context.getPackageName();
        // The suffix is appended as is: key "err" with suffix "_short" looks up "err_short". A
        // null suffix becomes the text "null". An empty key returns the default whatever the
        // suffix.
        final int messageResourceId = context.getResources().getIdentifier(key + suffix, "string", packageName);

        if (messageResourceId > 0) {
            return context.getResources().getString(messageResourceId);
        }

        return defaultValue;
    }

    /**
     * An unknown id throws Resources.NotFoundException instead of returning a default.
     */
    public static String getString(final Context context, final int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /** The loading equipment screens' names for getString. */
    public static String getString3(final Context context, final int resourceId) {
        return getString(context, resourceId);
    }

    public static String getResourceText(final Context context, final int resourceId) {
        return getString(context, resourceId);
    }

    public static String getPluralResource(final Context context, final String key, final int quantity, final String defaultValue) {
        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        final String packageName = context.getPackageName();
        final int messageResourceId = context.getResources().getIdentifier(key, "plurals", packageName);

        if (messageResourceId > 0) {
            // The quantity picks the plural form by the current locale's rules.
            return context.getResources().getQuantityString(messageResourceId, quantity);
        }

        return defaultValue;
    }
}
