/*
 * Dialog activity that shows an order's details as pages in a ViewPager, with a page indicator and
 * a header that follows the selected page. The order id and an in-process flag are read from the
 * launching intent's extras when the presenter is created. The id is sent back in the result when
 * a button-bar button is pressed. showItems either shows the empty-state text or fills the pager
 * adapter and refreshes the header for currentPage, which DetailPageListener keeps current.
 */
package app.core;

import android.support.v4.view.ViewPager;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.core.PageIndicator;
public class DetailDialogActivity extends BaseDialogActivity implements DetailDialogView {
    /**
     * Package-private so DetailPageListener can look up the item for a selected position.
     */
    NavigationAdapter pager;
    private ViewPager viewPager;
    private PageIndicator indicator;
    private ViewPager.OnPageChangeListener pageListener;
    private TextView noItemsView;
    /**
     * Index of the selected page. DetailPageListener writes it on each selection, it starts at 0,
     * and showItems reuses it to redraw the header after new items arrive.
     */
    int currentPage;
    protected long orderId;

    public DetailDialogActivity() {
        super(DetailDialogActivity.class.getName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.base_detail_dialog_layout;
    }

    /**
     * Create the order detail presenter for this view.
     *
     * @return the order detail presenter.
     */
    @Override
    protected DialogEvents createPresenter() {
        return this.createOrderDetailPresenter();
    }

    /**
     * Creates the order detail presenter.
     *
     * @return the order detail presenter.
     */
    protected OrderDetailPresenter2 createOrderDetailPresenter() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. A
        // missing id reads as 0 and a missing inProcess flag as false.
        this.orderId = this.getIntent().getExtras().getLong("id");
        boolean inProcess = this.getIntent().getExtras().getBoolean("inProcess");
        return new OrderDetailPresenter2(this, this.orderId, inProcess,
                new PageFetcher(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected void initViews() {
        TextView titleTextView = findViewById(R.id.base_detail_dialog_txtHeader);
        ImageView titleImageView = (ImageView) findViewById(R.id.base_detail_dialog_imgHeader);
        ImageButton closeButton = (ImageButton) findViewById(R.id.base_detail_dialog_btnClose);
        closeButton.setOnClickListener(new CloseClickListener2(this));

        // The adapter is created before the ViewPager is looked up so it can be attached right
        // away, and the indicator is bound only after that.
        pager = new NavigationAdapter(this, this.getSupportFragmentManager());

        viewPager = (ViewPager) this.findViewById(R.id.base_detail_dialog_cntInfo);
        viewPager.setAdapter(pager);

        indicator = (PageIndicator) findViewById(R.id.base_detail_dialog_indicator);
        indicator.setViewPager(viewPager);

        noItemsView = (TextView) findViewById(R.id.base_detail_dialog_no_items);

        //Set up "header" interaction with the ViewPager indicator
        pageListener = new DetailPageListener(this, titleTextView, titleImageView);
        // The header listener is attached through the indicator, which is bound to the ViewPager,
        // instead of directly to the ViewPager.
        indicator.setOnPageChangeListener(pageListener);
    }

    /**
     * Sets the result code and intent appropriate to the button id pressed by the user.
     *
     * @param buttonId id of button pressed by user.
     */
    @Override
    protected void bindButtons(int buttonId) {
        // Confirm sets result 1, accept 2 and reject 3, each with the order id. Any other button
        // id sets no result, but finish still runs for every id.
        if (buttonId == R.id.order_detail_dialog_button_bar_btnConfirm) {
            setResult(1, new Intent().putExtra("id", this.orderId));
        } else if (buttonId == R.id.order_detail_dialog_button_bar_btnReject) {
            setResult(3, new Intent().putExtra("id", this.orderId));
        } else if (buttonId == R.id.order_detail_dialog_button_bar_btnAccept) {
            setResult(2, new Intent().putExtra("id", this.orderId));
        }
        finish();
    }

    @Override
    public void showItems(List<NavigationItem> item) {
        // A null list and an empty list both show the no-items text and hide the pager and
        // indicator.
        if (item == null || item.isEmpty()) {
            //No items to show
            noItemsView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        } else {
            //Has items to show
            noItemsView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            pager.setItems(item);
            // Called directly so the header shows the current page's title and icon as soon as new
            // items are set.
            pageListener.onPageSelected(currentPage);
        }
    }

    @Override
    public void showOrderCancelled() {
        showDialog(null,
                getString(R.string.order_info_content_order_cancelled),
                new CloseLoaderCallback(this),
                null);
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the Context the presenter asks for.
        return this;
    }
}
