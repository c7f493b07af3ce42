/*
 * Presenter callbacks extended with a way to set a title string.
 */
package app.core;

public interface TitledView extends PresenterCallbacks {
    void setTitle(String title);
}
