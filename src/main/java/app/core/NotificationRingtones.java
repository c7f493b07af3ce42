/*
 * Holds two static ringtones, both created by initRingtones from the device's default notification
 * sound. Each is made only once, and the getters return null until initRingtones has run.
 */
package app.core;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

public class NotificationRingtones {

    private static Ringtone secondaryRingtone;
    private static Ringtone primaryRingtone;

    /**
     * Calling it again, even with another context, keeps the first instances.
     */
    public static void initRingtones(Context context){
        if(secondaryRingtone == null) {
            secondaryRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        }
        if(primaryRingtone == null) {
            primaryRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        }

    }

    public static Ringtone getSecondaryRingtone() {
        return secondaryRingtone;
    }

    public static Ringtone getPrimaryRingtone() {
        return primaryRingtone;
    }
}
