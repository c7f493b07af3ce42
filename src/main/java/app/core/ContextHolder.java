package app.core;

import android.content.Context;

/**
 * Host that hands its context to a ViewPresenter.
 */
public interface ContextHolder {
    Context getContext();
}
