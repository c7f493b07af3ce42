/*
 * Minimal host a presenter needs: a Context and a way to finish.
 */
package app.core;

import android.content.Context;

public abstract interface ViewHost { public abstract void finish();

  public abstract Context getContext();
}
