/*
 * Screen that shows an HTML page bundled in the app's raw resources in a WebView, with the drawer
 * disabled and a presenter that only holds this view.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.webkit.WebView;

public class ImprintFragment
extends BaseActivity2
        implements ImprintView
{
@Override
protected NavigationPresenter createPresenter(Bundle bundle)
{
        return createImprintPresenter(bundle);
        }

    @Override
    protected int getLayoutId()
    {
    return R.layout.imprint_layout;
    }


    protected ImprintPresenter
    createImprintPresenter(
    Bundle bundle)
    {
    return new ImprintPresenterImpl(this);
    }


    @Override
    protected void initViews()
    {
    WebView wbvImprint = (WebView) findViewById(R.id.wbv_imprint);
        // The android_res file URL reads straight from packaged raw resources, so no network
        // request is made.
        wbvImprint.loadUrl("file:///android_res/raw/cadisapp_imprint.html");
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }
}
