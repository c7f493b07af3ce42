/*
 * View contract the error-screen presenter uses to show its message and to start the next screen.
 */
package app.core;

public interface ErrorScreenView extends ViewContract {
    void showMessage(String message);

    void startActivity(android.content.Intent intent);
}
