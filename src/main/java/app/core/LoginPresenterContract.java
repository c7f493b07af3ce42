/*
 * Presenter contract for a login screen: showing errors and progress, handling activity results,
 * and showing and saving credentials.
 */
package app.core;

import android.content.Intent;

interface LoginPresenterContract extends NavigationPresenter {

  void showError(int error);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void showCredentials(String login, String token);

  boolean isRegistered();

  void saveCredentials(String login, String token);

  void showProgress(int progress);
}
