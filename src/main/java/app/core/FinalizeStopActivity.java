package app.core;

import kam.android.ids.R;
import android.os.Bundle;

/**
 * Container-Aktivität für das Abschließen eines Stopps. Zurück ist nicht erlaubt.
 */
public class FinalizeStopActivity extends BaseActivity2 implements FinalizeStopView {

    public FinalizeStopActivity() {
        super(FinalizeStopActivity.class.getName());
    }
    
    /**
     * No layout is inflated, so the screen has no views of its own and the presenter drives it.
     */
    @Override
    protected int getLayoutId() {
        // none
        return 0;
    }
    
    @Override
    protected void initViews() {
        // none
    }
    
    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }
    
    @Override
    protected boolean isDrawerDisabled() {
        // false
        return false;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    /**
     * Erzeugt den Presenter-Container für das Abschließen des Stopps
     *
     * @param savedInstanceState für das Laden des Standes
     */
    protected StopSubPresenter buildPresenter(Bundle savedInstanceState) {
        // Uses default schedulers, with a RouteOrderManager over the global store and config as
        // the refresh source.
        return new FinalizeStopPresenter(this, new GlobalTaskProvider(),
            new DefaultTaskProvider(),
            new RouteOrderManager(StoreHolder2.Instance.getStore(),
                AppConfigProvider.Instance.getApiClient()));
    }

    /**
     * super is never called, so back never closes the screen. Only the presenter's
     * finishWithResult does.
     */
    @Override
    public void onBackPressed() {
        showToast(getString(R.string.stop_finalize_back_not_allowed));
    }
}
