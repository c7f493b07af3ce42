package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * The feature screens' Intents, which ActivityRouter holds.
 */
public abstract class IntentFactoryBase {
    public abstract Intent createMainIntent(Context context);

    public abstract Intent createSecondIntent(Context context);

    public abstract Intent createThirdIntent(Context context);

    public abstract Intent createSettingsIntent(Context context);

    public abstract Intent createMapIntent(Context context);

    public abstract Intent createListIntent(Context context);

    public abstract Intent createStopIntent(Context context);

    public abstract Intent createDetailIntent(Context context);

    public abstract Intent createTaskIntent(Context context);

    public abstract Intent createTaskIntent2(Context context);
}
