/*
 * Presenter contract for a text input screen: submit, validate, apply and save the text, and show
 * messages or errors.
 */
package app.core;

public interface InputView<D> extends NavigationPresenter {

    void onApply();

    void showMessage(int valueOrMessageId);

    void onTextSubmitted(String text);

    boolean validate(String text);

    void showError(int value);

    void onSave();
}
