/*
 * Shows toasts with a custom layout. ToastBuilder inflates toast_layout, fills its message view
 * and sets the duration. showCustomToast builds and shows a new toast each call and remembers it,
 * so a later call with cancelCurrent can cancel it first.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {

    /**
     * As an inner class, each builder holds a reference to its ToastHelper.
     */
    class ToastBuilder {
        private final Context context;
        private final LayoutInflater inflater;
        private int duration = Toast.LENGTH_SHORT;
        private String message;
        private int messageResId;

        public ToastBuilder(final Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        public Toast build() {
            // Inflated with no parent because the Toast takes the view.
            final View toastView = inflater.inflate(
                    R.layout.toast_layout, null);
            final TextView messageTextView = toastView
                    .findViewById(R.id.toast_txtMessage);
            // Literal text wins. The resource id is used only when the text is empty and the id is
            // positive; otherwise the layout's own text stays.
            if (!TextUtils.isEmpty(message)) {
                messageTextView.setText(message); }
            else if (messageResId > 0) {
                messageTextView.setText(context.getText(messageResId)); }
            final Toast toast = new Toast(context);
            toast.setView(toastView);
            toast.setDuration(duration);
            return toast;
        }

        public ToastBuilder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public ToastBuilder setMessageResId(final int messageResId) {
            this.duration = messageResId;
            return this;
        }
    }

    private Toast toast;

    public void showToast(final Context context, final String message) {
        showCustomToast(context, message, Toast.LENGTH_SHORT, false); }

    public void showCustomToast(final Context context, final String message,
            final int duration, final boolean cancelCurrent) {
        final ToastBuilder toastBuilder = new ToastBuilder(context);
        toastBuilder.setMessageResId(duration);
        toastBuilder.setMessage(message);
        // The previous toast is cancelled before the new one replaces it in the field.
        if (cancelCurrent && toast != null) {
            toast.cancel(); }
        toast = toastBuilder.build();
        toast.show();
    }
}
