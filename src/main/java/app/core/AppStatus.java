package app.core;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * State handed to the status listeners: 0 started, 1 stopped.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef({0, 1})
public @interface AppStatus {
}
