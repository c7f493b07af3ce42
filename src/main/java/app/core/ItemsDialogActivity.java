/*
 * Dialog activity that pages through NavigationItems in a ViewPager with a page indicator. The
 * header shows the current item's identifier and target icon. Its presenter is a
 * StopDetailController built from the "ids" long array and the "inProcess" flag in the launching
 * intent. initViews wires the close button, adapter, pager, indicator and page listener. showItems
 * either shows an empty-state text, or loads the items and re-applies the header for the
 * remembered page. showCancelled opens a dialog whose listener is a StopDetailCloseListener.
 */
package app.core;

import android.support.v4.view.ViewPager;

import kam.android.ids.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ItemsDialogActivity extends BaseDialogActivity
        implements ItemsDialogView {

    NavigationAdapter adapter;

    private ViewPager viewPager;

    private PageIndicator indicator;

    private TextView noItemsText;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * PageChangeListener2 writes this on each page selection and showItems reads it back, so after
     * new items arrive the header follows the last selected page. It starts at 0.
     */
    int currentPage;

    public ItemsDialogActivity() {
        super(ItemsDialogActivity.class.getName());
    }

    @Override
    protected DialogEvents createPresenter() {
        return createController();
    }

    protected StopDetailController createController() {
        List<Long> containerIds = PrimitiveListUtils.toLongList(
                getIntent().getLongArrayExtra("ids"));
        // The intent must carry extras, or getExtras() returns null and this call throws; a
        // missing "inProcess" key reads as false.
        boolean inProcess = getIntent().getExtras().getBoolean("inProcess");
        return new StopDetailController(this, inProcess, containerIds,
                new StopSummaryService(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.base_detail_dialog_layout;
    }

    @Override
    protected void initViews() {
        TextView headerText = (TextView) findViewById(
                R.id.base_detail_dialog_txtHeader);
        ImageView headerImage = (ImageView) findViewById(
                R.id.base_detail_dialog_imgHeader);

        ImageButton btnClose = (ImageButton) findViewById(
                R.id.base_detail_dialog_btnClose);
        btnClose.setOnClickListener(new CloseClickHandler(this));

        adapter = new NavigationAdapter(this, getSupportFragmentManager());

        viewPager = (ViewPager) findViewById(
                R.id.base_detail_dialog_cntInfo);
        viewPager.setAdapter(adapter);

        indicator = (PageIndicator) findViewById(
                R.id.base_detail_dialog_indicator);
        indicator.setViewPager(viewPager);

        noItemsText = (TextView) findViewById(
                R.id.base_detail_dialog_no_items);
        pageChangeListener = new PageChangeListener2(this, headerText, headerImage);
        // The listener instance is also kept in pageChangeListener so that showItems can call it
        // directly.
        indicator.setOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void bindButtons(int index) {
    }

    @Override
    public void showItems(List<NavigationItem> items) {
        // A null list and an empty list both show the no-items text and hide the pager and
        // indicator.
        if (items == null || items.isEmpty()) {
            noItemsText.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            noItemsText.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);

            adapter.setItems(items);
            // Applies the header for currentPage right after the items change. currentPage is not
            // reset, so it must still be a valid position in the new list.
            pageChangeListener.onPageSelected(currentPage);
        }
    }

    @Override
    public void showCancelled() {
        showDialog(null, getString(
                        R.string.stop_info_content_stop_cancelled),
                new StopDetailCloseListener(this), null);
    }

    @Override
    public Context getContext() {
        return this;
    }

}
