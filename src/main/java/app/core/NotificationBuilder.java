/*
 * Contract for objects that turn prepared state into a finished Android Notification.
 */
package app.core;

import android.app.Notification;

interface NotificationBuilder {
    Notification build();
}
