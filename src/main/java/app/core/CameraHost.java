/*
 * What CameraLauncher needs from its host: context, activity start and result delivery.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

public interface CameraHost {

    Context getHostContext();

    void startActivityForResult(Intent intent, int notificationId);

    void onResult(Integer result);
}
