/*
 * Phone AVIS screen for one stop. It reads the stop and order ids from the launching intent,
 * builds a PhoneAvisPresenterImpl, and shows a two-line header, a contact input and a confirm
 * command. Confirming hides the keyboard and calls the presenter's confirm, which reads the field
 * back through readInput. After a successful send the presenter shows the finished toast through
 * onSendSuccess and closes the screen with RESULT_OK.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kam.android.ids.R;

public class PhoneAvisActivity extends BaseActivity2 implements PhoneAvisView {
    private CommandBar commandBar;

    /**
     * Package-visible so ConfirmInputListener can pass it to dispatchConfirm as the view for
     * hiding the keyboard.
     */
    EditText confirmInput;

    private TextView headerInfoOne;
    private TextView headerInfoTwo;

    /**
     * Static entry point that lets ConfirmInputListener reach the private onConfirm.
     */
    static void dispatchConfirm(PhoneAvisActivity activity, View view) {
        activity.onConfirm(view);
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    protected PhoneAvisPresenter onCreatePresenter(Bundle savedInstanceState) {
        // getExtras() must be non-null. A missing key yields 0 from getLong, as happens with
        // orderId when DriverAvisActivity starts this screen.
        long stopId = getIntent().getExtras().getLong("stopId");
        long orderId = getIntent().getExtras().getLong("orderId");
        return new PhoneAvisPresenterImpl(this, stopId, orderId, new TimeCalculator(StoreHolder2.Instance.getStore()),
                new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.phone_avis_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();

        setTitleRes(R.string.driver_avis_title);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    protected void initViews() {
        headerInfoOne = findViewById(R.id.phone_avis_header_txtInfo1);
        headerInfoTwo = findViewById(R.id.phone_avis_header_txtInfo2);
        confirmInput = findViewById(R.id.phone_avis_contact);
        // The listener is attached when the bar is created, so any command of the bar triggers
        // confirm.
        commandBar = CommandBar.createForActivity(this, new ConfirmInputListener(this));
        bindConfirmButton();
    }

    @Override
    public int getThemeResId() {
        setTheme(R.style.RioTheme_Process);
        return super.getThemeResId();
    }

    private void bindConfirmButton() {
        commandBar.setItem(new CommandBarItem().setAction(1)
                .setLabel(getString(R.string.action_button_confirm_avis)));
    }


    @Override
    public void onSendSuccess() {
        showToast(getString(R.string.phone_avis_finished));
    }

    @Override
    public void finishWithResult() {
        // An empty intent is returned with RESULT_OK, so the caller sees success but receives no
        // data.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void setEnabled(boolean enabled) {
        commandBar.setHidden(enabled);
    }

    @Override
    public void setVisible(boolean visible) {
        commandBar.setEnabled(visible);
    }


    @Override
    public void setState(CommandBarItem item) {
        commandBar.setItem(item);
    }

    @Override
    public CommandBarItem getState() {
        return commandBar.getItem();
    }

    @Override
    public String readInput() {
        return confirmInput.getText().toString();
    }

    @Override
    public void showHeader(AvisHeader header) {
        headerInfoOne.setText(header.getInfoText());
        headerInfoTwo.setText(header.getPostponeText());
    }

    private void onConfirm(View v) {
        //Close the keyboard
        KeyboardUtils.hideKeyboard(this, v);
        ((PhoneAvisPresenter) presenter).confirm();
    }


}
