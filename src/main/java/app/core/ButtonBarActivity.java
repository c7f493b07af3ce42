package app.core;

import kam.android.ids.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The privacy policy page with a button bar (extra "buttons"), shown once after registering an
 * installation from the Play Store: OK answers RESULT_OK and the registration goes on to the main
 * screen, Cancel answers RESULT_CANCELED and the registration screen stays.
 */
public class ButtonBarActivity extends PrivacyPolicyFragment {

    @Override
    protected void initViews() {
        super.initViews();
        if (getIntent().getBooleanExtra("buttons", false)) {
            ViewGroup commandBar = (ViewGroup) findViewById(R.id.base_cntCommandBar);
            View buttons = getLayoutInflater().inflate(R.layout.button_bar_layout, commandBar, false);
            commandBar.addView(buttons);
            buttons.findViewById(R.id.button_bar_btnOk).setOnClickListener(new ResultClickListener(this, Activity.RESULT_OK));
            buttons.findViewById(R.id.button_bar_btnCancel).setOnClickListener(new ResultClickListener(this, Activity.RESULT_CANCELED));
        }
    }

    static final class ResultClickListener implements View.OnClickListener {
        private final ButtonBarActivity owner;
        private final int resultCode;

        ResultClickListener(ButtonBarActivity owner, int resultCode) {
            this.owner = owner;
            this.resultCode = resultCode;
        }

        @Override
        public void onClick(View v) {
            owner.finishWithResult(resultCode);
        }
    }
}
