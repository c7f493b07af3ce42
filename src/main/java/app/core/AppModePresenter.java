/*
 * Presenter contract for the app-mode screen, covering menu items, training, login and logo
 * clicks, and forwarded activity results.
 */
package app.core;

import android.content.Intent;

public interface AppModePresenter extends NavigationPresenter {
    boolean handleMenuItem(int arg0);
    void onTrainingClicked();
    void onLoginClicked();
    void onLogoClicked();
    void handleActivityResult(int arg0, int arg1, Intent arg2);
}
