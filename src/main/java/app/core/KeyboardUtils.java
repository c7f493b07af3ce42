package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view. A null view does nothing.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        inputMethods(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        inputMethods(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the keyboard and lets the view's input connection start again. */
    public static void refreshKeyboard(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = inputMethods(context);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        manager.restartInput(view);
    }

    private static InputMethodManager inputMethods(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
