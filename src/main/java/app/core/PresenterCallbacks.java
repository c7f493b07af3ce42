/*
 * Lifecycle and view-binding contract that presenters implement.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public interface PresenterCallbacks {
    void onShow();

    void onHide();

    int getId();

    void attachView(View view, ViewGroup parent);

    void refresh();
}
