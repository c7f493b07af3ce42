package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

/**
 * Base of the app's alert dialog fragments: builds an AlertDialog from the arguments
 * "dialog.title", "dialog.image_resource_id", "dialog.positive_button" and "dialog.negative_button",
 * with the view and button listener that the subclass hands over before calling onCreateDialog.
 */
public class BaseDialogFragment extends DialogFragment {

    private DialogInterface.OnClickListener buttonClickListener;
    private View dialogView;

    public void setButtonClickListener(DialogInterface.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(args.getString("dialog.title"));
        if (args.getInt("dialog.image_resource_id") != 0) {
            builder.setIcon(args.getInt("dialog.image_resource_id"));
        }
        if (args.getString("dialog.positive_button") != null) {
            builder.setPositiveButton(args.getString("dialog.positive_button"), null);
        }
        if (args.getString("dialog.negative_button") != null) {
            builder.setNegativeButton(args.getString("dialog.negative_button"), buttonClickListener);
        }
        if (dialogView != null) {
            builder.setView(dialogView);
        }
        AlertDialog dialog = builder.create();
        // The positive button goes to the listener without closing the dialog, so that a wrong
        // input keeps it open (the listener dismisses it when it is done).
        dialog.setOnShowListener(new PositiveButtonBinder(dialog));
        return dialog;
    }

    private final class PositiveButtonBinder implements DialogInterface.OnShowListener {
        private final AlertDialog dialog;

        PositiveButtonBinder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onShow(DialogInterface d) {
            View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setOnClickListener(new PositiveClick(dialog));
            }
        }
    }

    private final class PositiveClick implements View.OnClickListener {
        private final AlertDialog dialog;

        PositiveClick(AlertDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            if (buttonClickListener != null) {
                buttonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            } else {
                dialog.dismiss();
            }
        }
    }
}
