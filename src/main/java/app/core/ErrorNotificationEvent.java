/*
 * Carries the Intent to start for an error notification. setIntent returns the event so calls can
 * be chained, and toString is what the watcher logs.
 */
package app.core;

import android.content.Intent;

public class ErrorNotificationEvent {
    private Intent intent;

    public Intent getIntent() {
        return intent;
    }

    public ErrorNotificationEvent setIntent(Intent intent) {
        this.intent = intent;
        return this;
    }

    @Override
    public String toString() {
        return "ErrorNotificationEvent{" +
                "intent=" + intent +
                '}';
    }
}
