/*
 * Shows two swap body cards, one for the truck and one for the trailer. Each card is bound either
 * to a Session4 item or to an empty placeholder. initViews gathers each card's views into a
 * SwapBodyRow and attaches listeners that call back into this activity. The presenter, built in
 * onCreatePresenter with this activity as its view, fills the cards through the four show and hide
 * callbacks. The context-menu listeners read each row's state, 0 when bound and 4 when empty, to
 * choose the menu title and actions. Activity results are passed to the presenter.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;

public class SwapBodyOverviewActivity extends BaseActivity2 implements SwapbodyOverviewView {
    /**
     * The store is created with the activity and wrapped in the list loader that the presenter
     * receives.
     */
    protected final SwapBodyStore dataSource = new SwapBodyDbStore();
    /**
     * Holds the typed presenter instance that is also returned to the base class. Other methods
     * here use the base presenter field and cast it instead.
     */
    protected SwapbodyPresenter presenter4;
    SwapBodyRow truckViews;
    SwapBodyRow trailerViews;

    public SwapBodyOverviewActivity() {
        super(SwapBodyOverviewActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swapbody_overview_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle bundle) {
        return onCreatePresenter(bundle);
    }

    protected SwapbodyPresenter onCreatePresenter(Bundle bundle) {
        GlobalTaskProvider globalTaskProvider = new GlobalTaskProvider();
        DefaultTaskProvider defaultTaskProvider = new DefaultTaskProvider();
        // The Intent extras, which may be null, are handed to the presenter unchanged.
        this.presenter4 = new SwapbodyOverviewPresenter(this, new SwapBodyListLoader(this.dataSource), globalTaskProvider, defaultTaskProvider, getIntent().getExtras());
        return this.presenter4;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.swapbody_overview_title);
        SwapBodyRow swapBodyRow = new SwapBodyRow();
        // Cards start in the empty state 4 until a show callback binds them.
        swapBodyRow.state = 4;
        swapBodyRow.layout = findViewById(R.id.layout_truck);
        // A click on the truck card's body goes to OverviewClickListener.
        swapBodyRow.layout.setOnClickListener(new OverviewClickListener(this));
        swapBodyRow.truckImage = (ImageView) findViewById(R.id.img_truck);
        swapBodyRow.swapBodyIdText = (TextView) findViewById(R.id.txt_truck_swapbodyid);
        swapBodyRow.tourStatusImage = (ImageView) findViewById(R.id.img_truck_tourstatus);
        swapBodyRow.addressNameText = (TextView) findViewById(R.id.txt_truck_address_name);
        swapBodyRow.addressStreetText = (TextView) findViewById(R.id.txt_truck_address_street);
        swapBodyRow.addressCityText = (TextView) findViewById(R.id.txt_truck_address_city);
        swapBodyRow.capacityLabel = (TextView) findViewById(R.id.label_truck_free_loading_capacity);
        swapBodyRow.freeLoadingCapacityText = (TextView) findViewById(R.id.txt_truck_free_loading_capacity);
        swapBodyRow.remarkText = (TextView) findViewById(R.id.txt_truck_remark);
        swapBodyRow.damageImage = (ImageView) findViewById(R.id.img_truck_damage);
        swapBodyRow.photoImage = (ImageView) findViewById(R.id.img_truck_photo);
        swapBodyRow.contextMenuButton = (ImageButton) findViewById(R.id.btn_truck_context_menu);
        swapBodyRow.tapText = (TextView) findViewById(R.id.txt_truck_tap);
        this.truckViews = swapBodyRow;
        // The listener reads truckViews.state when clicked, so the menu always matches the card's
        // current binding.
        this.truckViews.contextMenuButton.setOnClickListener(new TruckContextMenuClickListener(this));
        SwapBodyRow swapBodyRow2 = new SwapBodyRow();
        swapBodyRow2.state = 4;
        swapBodyRow2.layout = findViewById(R.id.layout_trailer);
        // A click on the trailer card's body goes to TruckCardClickListener, which calls the
        // presenter's onUnloadClicked.
        swapBodyRow2.layout.setOnClickListener(new TruckCardClickListener(this));
        swapBodyRow2.truckImage = (ImageView) findViewById(R.id.img_trailer);
        swapBodyRow2.swapBodyIdText = (TextView) findViewById(R.id.txt_trailer_swapbodyid);
        swapBodyRow2.tourStatusImage = (ImageView) findViewById(R.id.img_trailer_tourstatus);
        swapBodyRow2.addressNameText = (TextView) findViewById(R.id.txt_trailer_address_name);
        swapBodyRow2.addressStreetText = (TextView) findViewById(R.id.txt_trailer_address_street);
        swapBodyRow2.addressCityText = (TextView) findViewById(R.id.txt_trailer_address_city);
        swapBodyRow2.capacityLabel = (TextView) findViewById(R.id.label_trailer_free_loading_capacity);
        swapBodyRow2.freeLoadingCapacityText = (TextView) findViewById(R.id.txt_trailer_free_loading_capacity);
        swapBodyRow2.remarkText = (TextView) findViewById(R.id.txt_trailer_remark);
        swapBodyRow2.damageImage = (ImageView) findViewById(R.id.img_trailer_damage);
        swapBodyRow2.photoImage = (ImageView) findViewById(R.id.img_trailer_photo);
        swapBodyRow2.contextMenuButton = (ImageButton) findViewById(R.id.btn_trailer_context_menu);
        swapBodyRow2.tapText = (TextView) findViewById(R.id.txt_trailer_tap);
        this.trailerViews = swapBodyRow2;
        this.trailerViews.contextMenuButton.setOnClickListener(new TrailerContextMenuClickListener(this));
    }

    @Override
    public void showLoading() {
        // showLoading empties the trailer card and hideLoading empties the truck card.
        // showUnloaded fills the trailer card and showLoaded fills the truck card.
        bindEmptyRow(this.trailerViews, getResources().getDrawable(R.drawable.ic_trailer_without_swapbody_large));
    }

    @Override
    public void showUnloaded(Session4 swapBody) {
        bindSwapBodyRow(this.trailerViews, swapBody, getResources().getDrawable(R.drawable.ic_trailer_with_swapbody_large));
    }

    @Override
    public void hideLoading() {
        bindEmptyRow(this.truckViews, getResources().getDrawable(R.drawable.ic_truck_without_swapbody_large));
    }

    @Override
    public void showLoaded(Session4 swapBody) {
        bindSwapBodyRow(this.truckViews, swapBody, getResources().getDrawable(R.drawable.ic_truck_with_swapbody_large));
    }

    /**
     * Marks the card bound (state 0) and shows the body name. hasSwapBody then chooses between two
     * address layouts: the body's material, side, and zone plus location, or a single bold branch
     * line. The capacity, remark, damage and photo indicators follow, and the tap hint is hidden.
     */
    private void bindSwapBodyRow(SwapBodyRow swapBodyRow, Session4 item, Drawable highlightDrawable) {
        swapBodyRow.state = 0;
        swapBodyRow.truckImage.setImageDrawable(highlightDrawable);
        swapBodyRow.swapBodyIdText.setText(item.getBody().getName());
        swapBodyRow.swapBodyIdText.setVisibility(View.VISIBLE);
        if (hasSwapBody(item)) {
            swapBodyRow.tourStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_swapbody_at_customer));
            swapBodyRow.tourStatusImage.setVisibility(View.VISIBLE);
            swapBodyRow.addressNameText.setText(item.getBody().getMaterial());
            swapBodyRow.addressNameText.setVisibility(View.VISIBLE);
            swapBodyRow.addressStreetText.setText(item.getBody().getSide());
            // The typeface is reset to NORMAL because the branch case sets BOLD, and the same card
            // can be rebound.
            swapBodyRow.addressStreetText.setTypeface(null, Typeface.NORMAL);
            swapBodyRow.addressStreetText.setVisibility(View.VISIBLE);
            swapBodyRow.addressCityText.setText(item.getBody().getZone() + " " + item.getBody().getLocation());
            swapBodyRow.addressCityText.setVisibility(View.VISIBLE);
        } else {
            swapBodyRow.tourStatusImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_swapbody_at_branch));
            swapBodyRow.tourStatusImage.setVisibility(View.VISIBLE);
            // INVISIBLE, so the hidden lines keep their space and the card height stays
            // stable.
            swapBodyRow.addressNameText.setVisibility(View.INVISIBLE);
            swapBodyRow.addressStreetText.setText(getResources().getString(R.string.swapbody_branch) + " " + item.getBranchName());
            swapBodyRow.addressStreetText.setTypeface(null, Typeface.BOLD);
            swapBodyRow.addressStreetText.setVisibility(View.VISIBLE);
            swapBodyRow.addressCityText.setVisibility(View.INVISIBLE);
        }
        Integer capacity = item.getBody().getOrder();
        // A null capacity removes both label and value, and the text
        // is cleared so no stale number remains.
        int freeLoadCapacityVisibility = capacity == null ? View.GONE : View.VISIBLE;
        swapBodyRow.capacityLabel.setVisibility(freeLoadCapacityVisibility);
        swapBodyRow.freeLoadingCapacityText.setText(capacity == null ? "" : String.valueOf(capacity));
        swapBodyRow.freeLoadingCapacityText.setVisibility(freeLoadCapacityVisibility);
        String remark = item.getBody().getNote();
        swapBodyRow.remarkText.setText(remark);
        // The remark line is removed from the layout when the remark is empty.
        swapBodyRow.remarkText.setVisibility(StringUtils.isEmpty(remark) ? View.GONE : View.VISIBLE);
        // The damage icon appears whenever the item has at least one damage entry.
        swapBodyRow.damageImage.setVisibility(item.getDamages().isEmpty() ? View.GONE : View.VISIBLE);
        // Starts as GONE, which is also the result when there are no damages at all.
        int photoImageVisibility = View.GONE;
        if (!item.getDamages().isEmpty()) {
            // the photo icon is shown only if at least one damage has photos
            Iterator<SwapBodyDamage> it = item.getDamages().iterator();
            while (it.hasNext()) {
                if (!it.next().getPhotos().isEmpty()) {
                    photoImageVisibility = View.VISIBLE;
                    break;
                }
            }
        }
        swapBodyRow.photoImage.setVisibility(photoImageVisibility);
        // The tap hint is hidden for a bound card but kept in the layout.
        swapBodyRow.tapText.setVisibility(View.INVISIBLE);
    }

    /**
     * Marks the card empty (state 4) and hides all content with INVISIBLE so that the card keeps
     * its height. Only the photo icon becomes GONE. The tap hint is shown.
     */
    private void bindEmptyRow(SwapBodyRow swapBodyRow, Drawable emptyDrawable) {
        swapBodyRow.state = 4;
        swapBodyRow.truckImage.setImageDrawable(emptyDrawable);
        swapBodyRow.swapBodyIdText.setVisibility(View.INVISIBLE);
        swapBodyRow.tourStatusImage.setVisibility(View.INVISIBLE);
        swapBodyRow.addressNameText.setVisibility(View.INVISIBLE);
        swapBodyRow.addressStreetText.setVisibility(View.INVISIBLE);
        swapBodyRow.addressCityText.setVisibility(View.INVISIBLE);
        swapBodyRow.capacityLabel.setVisibility(View.INVISIBLE);
        swapBodyRow.freeLoadingCapacityText.setVisibility(View.INVISIBLE);
        swapBodyRow.remarkText.setVisibility(View.INVISIBLE);
        swapBodyRow.damageImage.setVisibility(View.INVISIBLE);
        swapBodyRow.photoImage.setVisibility(View.GONE);
        swapBodyRow.tapText.setVisibility(View.VISIBLE);
    }

    private boolean hasSwapBody(Session4 item) {
        // Status 0 defers to isTourState, and statuses 4 and 5 count as having a swap body. Any
        // other status returns false, which selects the branch layout in bindSwapBodyRow.
        int f = item.getBody().getStatus();
        if (f == 0) {
            return item.isTourState();
        }
        if (f == 5 || f == 4) {
            return true;
        }
        return false;
    }

    /**
     * Holds one card's views and its binding state. The private constructor is still reachable
     * from the enclosing activity.
     */
    static class SwapBodyRow {
        /**
         * 0 when bound to an item and 4 when empty. The context-menu listeners branch on 0.
         */
        int state;
        TextView swapBodyIdText;
        TextView addressCityText;
        View layout;
        TextView remarkText;
        TextView addressNameText;
        ImageView damageImage;
        TextView freeLoadingCapacityText;
        ImageButton contextMenuButton;
        ImageView tourStatusImage;
        ImageView photoImage;
        TextView capacityLabel;
        TextView tapText;
        TextView addressStreetText;
        ImageView truckImage;

        private SwapBodyRow() {}
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, then the presenter, which must be a
        // SwapbodyPresenter for the cast.
        super.onActivityResult(requestCode, resultCode, data);
        ((SwapbodyPresenter) this.presenter).onActivityResultHandled(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each listener holds this activity, and clearing them drops those references from the
        // views. This assumes initViews has run, because the rows are dereferenced without checks.
        this.truckViews.layout.setOnClickListener(null);
        this.truckViews.contextMenuButton.setOnClickListener(null);
        this.trailerViews.layout.setOnClickListener(null);
        this.trailerViews.contextMenuButton.setOnClickListener(null);
        super.onDestroy();
    }
}
