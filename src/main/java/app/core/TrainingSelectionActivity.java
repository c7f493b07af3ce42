package app.core;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.List;

import kam.android.ids.R;

/**
 * The training selection dialog: the default and the custom training lists as pages
 * (TrainingSelectionFragment each) that TrainingSelectionRootFragment offers once the storage
 * permission is granted. A list saves the tapped training; OK answers RESULT_OK, cancel and close
 * leave.
 */
public class TrainingSelectionActivity extends BaseDialogActivity<TrainingSelectionRootFragment> implements TrainingSelectionView {

    NavigationAdapter pagerAdapter;
    int currentPage;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public TrainingSelectionActivity() {
        super(TrainingSelectionActivity.class.getName());
    }

    @Override
    protected TrainingSelectionRootFragment createPresenter() {
        return new TrainingSelectionRootFragment(this, new PermissionRequestImpl(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.base_detail_dialog_layout;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.base_detail_dialog_btnClose).setOnClickListener(new DialogButtonClickListener(this));
        pagerAdapter = new NavigationAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.base_detail_dialog_cntInfo);
        viewPager.setAdapter(pagerAdapter);
        PageIndicator indicator = (PageIndicator) findViewById(R.id.base_detail_dialog_indicator);
        indicator.setViewPager(viewPager);
        pageChangeListener = new PageChangeListener(this, (TextView) findViewById(R.id.base_detail_dialog_txtHeader));
        indicator.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void bindButtons(int buttonId) {
        if (buttonId == android.R.id.button1) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void showItems(List<NavigationItem> items) {
        pagerAdapter.setItems(items);
        pageChangeListener.onPageSelected(currentPage);
    }

    @Override
    public android.content.Context getContext() {
        return this;
    }
}
