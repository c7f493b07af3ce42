package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online and over which medium, asked of the platform's connectivity
 * service with the context that init keeps.
 */
public final class Bootstrap {

    private static Context context;

    private Bootstrap() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * True when a network is connected; false before init.
     */
    public static boolean isReady() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /**
     * The medium's name (CELL, WIFI, LAN, OTHER) of the active network, OTHER when there is none.
     */
    public static String getMediumId() {
        NetworkInfo info = activeNetwork();
        Integer medium = info == null ? null : new TypeCodeMap().get(info.getType());
        return MediumNames.getMediumName(medium == null ? 3 : medium);
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
