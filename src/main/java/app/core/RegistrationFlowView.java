/*
 * Screen for a five-step registration flow. It covers step navigation and titles, progress, and
 * session info. It also reads and validates the display name and email fields, with per-field
 * error messages and a way to clear them.
 */
package app.core;

public interface RegistrationFlowView extends ActivityView {
    void setSessionInfo(SessionInfo2 info);
    void setProgress(int value);
    void showStep(int step);
    void showNext();
    void showMessage(int resId);
    void setDisplayNameError(int resId);
    String getDisplayName();
    void showTitle(int resId);
    void showStepFive();
    void showStepFour();
    void showStepThree();
    void showStepTwo();
    void showStepOne();
    void showPrevious();
    void showProgress();
    void setEmailError(int resId);
    void setEmail(String email);
    String getEmail();
    void clearErrors();
    void hideKeyboard();
}
