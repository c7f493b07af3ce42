/*
 * Presenter contract for the overview: entry points for load, unload, edit and menu actions, plus
 * a hook for when a launched screen returns.
 */
package app.core;

import android.content.Intent;

public interface SwapbodyPresenter extends NavigationPresenter {
    void onLoadClicked();
    void onEditSelected(int itemId);
    void onUnloadClicked();
    void onActionSelected(int actionId);
    void onActivityResultHandled(int requestCode, int resultCode, Intent data);
}
