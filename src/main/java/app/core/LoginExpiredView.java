/*
 * Lists the methods a presenter can call on the login screen. They cover going back, to login or
 * to training selection, plus dialogs, messages and session handling, and integer setters for
 * state, result code, timeout and error code. Two getters return text from the view.
 */
package app.core;

public interface LoginExpiredView extends ActivityView {
    void dismiss();

    void finishActivity2();

    void hideKeyboard();

    void clearSession();

    void showMessage(String message);

    void showRetry();

    void showRetryDialog();

    void showErrorMessage(int errorCode);

    void showLoginRequest(SessionInfo2 sessionInfo);

    void showLoginScreen();

    void showNetworkError();

    void navigateBack();

    String getDetail();

    void reset();

    void setState(int state);

    void showTrainingSelection(int requestCode);

    void setResultCode(int resultCode);

    void setTimeout(int timeout);

    void setErrorCode(int errorCode);

    void showSessionExpired();

    String getMessage();
}
