/*
 * Screen that loads the privacy policy URL from string resources into a WebView and disables the
 * drawer. Only when the launching intent sets the "buttons" extra to true does it reveal the
 * button row and wire both buttons. Without that extra, the row keeps whatever visibility the
 * layout gives it.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

public class PrivacyPolicyFragment
extends BaseActivity2
        implements
            PrivacyPolicyView
{
    @Override
    protected NavigationPresenter createPresenter(Bundle bundle)
    {
        return createPrivacyPolicyPresenter(bundle);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.privacypolicy_layout;
    }


    protected PrivacyPolicyPresenter
    createPrivacyPolicyPresenter(
            Bundle bundle)
    {
        return new PrivacyPolicyPresenterImpl(this);
    }


    @Override
    protected void initViews()
    {
        WebView wbvPrivacyPolicy = (WebView) findViewById(R.id.wbv_privacy_policy);
        wbvPrivacyPolicy.loadUrl(getString(R.string.privacy_policy_url));
        // The registration asks for consent with "buttons": OK and Cancel close the screen with
        // their result.
        if (getIntent().getBooleanExtra("buttons", false)) {
            findViewById(R.id.privacypolicy_cntButtons).setVisibility(View.VISIBLE);
            // One listener serves both buttons and tells them apart by view id; any id other than
            // OK finishes with RESULT_CANCELED.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View button) {
                    finishWithResult(button.getId() == R.id.privacypolicy_btnOk ? RESULT_OK : RESULT_CANCELED);
                }
            };
            findViewById(R.id.privacypolicy_btnOk).setOnClickListener(listener);
            findViewById(R.id.privacypolicy_btnCancel).setOnClickListener(listener);
        }
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }
}
