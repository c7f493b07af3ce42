package app.core;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Visibility of the app: 0 in the foreground, 1 in the background.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1})
public @interface AppState {
}
