package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page in a WebView, with the navigation drawer turned off.
 */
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
        // The URL comes from a string resource, so it can differ per configuration without code
        // changes.
        wbvPrivacyPolicy.loadUrl(getString(R.string.privacy_policy_url));
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }
}
