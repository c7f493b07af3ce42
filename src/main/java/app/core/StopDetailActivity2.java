/*
 * Dialog activity for stop details: a pager of pages, a page indicator, a header that follows the
 * selected page, and an empty view. The presenter is built from the intent's ids. It pushes pages
 * into showStopDetails and reports cancellation through showStopCancelled.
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

public class StopDetailActivity2 extends BaseDialogActivity implements StopDetailView2 {

    /**
     * Index of the last selected page, set by DetailPageChangeListener; it starts at 0.
     */
    int selectedPage;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener pageListener;
    NavigationAdapter adapter;
    private PageIndicator indicator;
    private TextView emptyView;

    public StopDetailActivity2() {
        super(StopDetailActivity2.class.getName());
    }

    @Override
    protected void initViews() {
        TextView  textHeader = findViewById(R.id.base_detail_dialog_txtHeader);
        ImageView imageHeader = findViewById(R.id.base_detail_dialog_imgHeader);
        ImageButton btnClose = findViewById(R.id.base_detail_dialog_btnClose);

        btnClose.setOnClickListener(new CloseClickListener3(this));
        adapter = new NavigationAdapter(this,getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.base_detail_dialog_cntInfo);
        pager.setAdapter(adapter);

        indicator = (PageIndicator) findViewById(R.id.base_detail_dialog_indicator);
        indicator.setViewPager(pager);

        emptyView = (TextView) findViewById(R.id.base_detail_dialog_no_items);

        pageListener = new DetailPageChangeListener(this, textHeader, imageHeader);
        // The listener is attached to the indicator, which was bound to the pager just above, so
        // page changes reach the header through it.
        indicator.setOnPageChangeListener(pageListener);
    }

    @Override
    protected void bindButtons(int completeHelpersPageId) {

    }

    @Override
    protected StopDetailPresenter createPresenter() {
        // The presenter copies these same "ids" and "inProcess" values into each page's extras.
        List<Long> ids = PrimitiveListUtils.toLongList(getIntent().getLongArrayExtra("ids"));
        boolean inProcess = getIntent().getExtras().getBoolean("inProcess");
        return new StopDetailPresenter(this,inProcess, ids, new RouteRepository(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.base_detail_dialog_layout;
    }

    @Override
    public void showStopDetails(List<NavigationItem> pages) {
        // Both null and empty show the no-items view and hide the pager and indicator.
        if (pages == null || pages.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            adapter.setItems(pages);
            // Called by hand so the header matches the kept page once new items are set, because
            // the listener otherwise acts only on page changes.
            pageListener.onPageSelected(selectedPage);
        }
    }

    @Override
    public void showStopCancelled() {
        // Closing this message finishes the screen through CancelCallback and the presenter's
        // close.
        showDialog(null, getString(R.string.stop_info_content_stop_cancelled),
                new CancelCallback(this), null);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
