/*
 * Logs the user out after first saving the nickname for the next login, or after clearing training
 * preferences if the session is verified.
 */
package app.core;

public class LogoutAction implements Marker3 {

    public void perform() {
        if (!SessionManager.Instance.getSessionSnapshot().isVerified()) {
            DataCapturePrefs.setUsername(DataCapturePrefs.isRememberMe() ? SessionManager.Instance.getSessionSnapshot().getNickname() : null);
        } else {
            TrainingPrefs.clearTraining();
        }
        // Runs last so that the session snapshot read above still belongs to the user who is
        // logging out.
        SessionManager.Instance.logout();
    }
}
