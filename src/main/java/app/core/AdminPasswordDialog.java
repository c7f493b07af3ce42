/*
 * Shows a password prompt for the admin settings and opens AdminSettingsActivity when the entered
 * text, upper-cased, is found in LookupStrings.names. The OK button (through
 * PasswordDialogClickListener) and the keyboard's done or configured action (through
 * PasswordEditorActionListener) both call submitPassword. A scan event received over EventBus
 * while the dialog is resumed fills the field with the barcode. Dismiss and cancel both forward to
 * the optional dismiss listener, so a caller learns of either outcome the same way.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public class AdminPasswordDialog extends BaseDialogFragment {

    /**
     * Optional; when set, it is dismissed whenever this dialog is dismissed or cancelled.
     */
    private DialogInterface dismissListener;
    private EditText passwordInput;

    /**
     * Title, icon and button labels are resolved from the passed Context and stored as fragment
     * arguments, so they survive fragment recreation.
     */
    public static AdminPasswordDialog newInstance(Context context) {
        AdminPasswordDialog f = new AdminPasswordDialog();

        Bundle args = new Bundle();
        args.putString("dialog.title", context.getString(R.string.settings_admin_title));
        args.putInt("dialog.image_resource_id", R.drawable.ic_alert_info);
        args.putString("dialog.positive_button", context.getString(R.string.ok));
        args.putString("dialog.negative_button", context.getString(R.string.cancel));
        f.setCancelable(true);
        f.setArguments(args);

        return f;
    }

    public void setDismissListener(DialogInterface dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Replaces any typed text with the scanned barcode and moves the cursor to its end.
     * passwordInput is already set here, because onCreateDialog runs before onResume registers
     * this handler.
     */
    public void onEventMainThread(ScanEvent scanEvent) {
        passwordInput.setText(scanEvent.getBarcode());
        passwordInput.setSelection(scanEvent.getBarcode().length());
        scanEvent.playFeedback();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is limited to the resumed state, so scans reach the dialog only while it is
        // in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissIfNeeded();
    }

    private void dismissIfNeeded() {
        if (dismissListener != null) dismissListener.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissIfNeeded();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.password_input_layout, null);
        passwordInput = (EditText) view.findViewById(R.id.password_input_edtPassword);
        passwordInput.setTypeface(Typeface.DEFAULT);
        // The text is masked by a transformation method rather than by the input type, with the
        // default typeface set explicitly just before.
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
        setButtonClickListener(new PasswordDialogClickListener(this));

        setDialogView(view);

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Package-private so the listener classes can call it. Checks run in order: empty input shows
     * the required-field error; a match opens admin settings and then dismisses, which also fires
     * the dismiss listener; anything else shows the wrong-password error and leaves the dialog
     * open.
     */
    final void submitPassword() {
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.settings_admin_field_required));
        } else if (isValidPassword(password)) {
            openAdminSettings();
            dismiss();
        } else {
            passwordInput.setError(getString(R.string.settings_admin_wrong_password));
        }
    }

    private void openAdminSettings() {
        Intent adminSettings = new Intent(getActivity(), AdminSettingsActivity.class);
        startActivity(adminSettings);
    }

    private boolean isValidPassword(String password) {
        // toUpperCase uses the default locale; for example, entering abc is looked up as ABC.
        password = password.toUpperCase();
        return LookupStrings.names.contains(password);
    }

}
