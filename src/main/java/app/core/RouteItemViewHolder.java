/*
 * Binds one route stop to a list row. bindRoute writes the address text and dims stops in certain
 * statuses. It sets the time text and colour, shows alert, note, change and plugin icons, draws
 * the stop-kind badge, and fills the order count and feature tags. RouteListAdapter calls bindStop
 * first, then the four selection methods, then setTitle with the filter text. Here clearState and
 * hideLoading swap the checkbox against the type icon, while showLoading and collapse disable or
 * enable the context menu button.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RouteItemViewHolder extends StopViewHolder2 {
    /**
     * Tag id whose presence turns the time text red in getStatusColor.
     */
    static final String SLOT_OTHER_PRIO = "PRIO";

    private final BackgroundHighlighter textHighlighter;

    protected final Context context;
    protected final View transparencyView;
    protected final LinearLayout statusLayout;
    protected final AttributeContainer featuresContainer;
    protected final View statusIndicatorView;
    protected final ImageView timeCriticalImageView;
    protected final TextView nameView;
    protected final TextView zipCityView;
    protected final TextView streetView;
    /**
     * Not final because bindRoute replaces it with the view returned by setDateRange.
     */
    protected TextView timeView;

    protected final TextView ordersCountView;
    protected final ImageView typeImageView;
    protected final ImageView pluginImageView;
    protected final ImageView statusImageView;
    protected final ImageView changeIndicatorView;

    protected final CheckBox selectedCheckBox;
    protected final View typeView;

    protected final ImageButton contextMenuButton;

    /**
     * Looks up every child view once so each later bind reuses them; the casts require the layout
     * from getLayoutId to supply these ids with these widget types.
     */
    public RouteItemViewHolder(View itemView) {
		super(itemView);
        context = itemView.getContext();
        textHighlighter = new BackgroundHighlighter(itemView.getResources());
		transparencyView = itemView.findViewById(R.id.route_preview_content_listitem_cntTransparency);
		statusLayout = (LinearLayout) itemView.findViewById(R.id.route_content_listitem_cntStatus);
        featuresContainer = (AttributeContainer) itemView.findViewById(R.id.route_content_listitem_cntFeatures);
		nameView = (TextView) itemView.findViewById(R.id.route_content_listitem_txtName);
		streetView = (TextView) itemView.findViewById(R.id.route_content_listitem_txtStreet);
		zipCityView = (TextView) itemView.findViewById(R.id.route_content_listitem_txtZipCity);
		typeImageView = (ImageView) itemView.findViewById(R.id.route_content_listitem_imgType);
		pluginImageView = (ImageView) itemView.findViewById(R.id.route_content_listitem_imgPlugin);
		timeCriticalImageView = (ImageView) itemView.findViewById(R.id.route_content_listitem_imgStatusTimeCritical);
        statusImageView = (ImageView) itemView.findViewById(R.id.route_content_listitem_imgStatus);
        changeIndicatorView = (ImageView) itemView.findViewById(R.id.route_content_listitem_imgChangeIndicator);
        selectedCheckBox = (CheckBox) itemView.findViewById(R.id.route_content_listitem_chbSelected);
		timeView = (TextView) itemView.findViewById(R.id.route_content_listitem_txtTime);
		statusIndicatorView = itemView.findViewById(R.id.route_content_listitem_cntStatusIndicator);
        ordersCountView = (TextView) itemView.findViewById(R.id.route_content_listitem_txtNumOrders);
        contextMenuButton = (ImageButton) itemView.findViewById(R.id.route_preview_content_listitem_btnContextMenu);
        typeView = itemView.findViewById(R.id.route_content_listitem_cntType);
	}

	/**
	 * Also serves as the view type in DefaultRouteItemFactory, which inflates this value directly.
	 */
	public static int getLayoutId() {
		return R.layout.route_content_listitem_layout;
	}

	/**
	 * Left empty, so a details listener passed to this row has no effect.
	 */
	@Override
	public void setDetailsClickListener(View.OnClickListener listener) {
	}

    @Override
    public void bindStop(RouteItem item) {
        // The cast requires every item bound here to be a RouteStop; any other RouteItem throws
        // ClassCastException.
        bindRoute((RouteStop) item);
    }

    public void bindRoute(RouteStop stop){
        // The name view receives the postal code and the street view the contact name; setTitle
        // highlights these same three views.
        nameView.setText(stop.getAddress().getPostalCode());
        streetView.setText(stop.getAddress().getContactName());
        zipCityView.setText(stop.getAddress().getShortAddress());

        // Statuses 3, 5 and 6 show the overlay and all others hide it; both branches set
        // visibility, so a recycled row never keeps the previous stop's state.
        switch(stop.getStatus()){
            case 3:
            case 5:
            case 6:
                transparencyView.setVisibility(View.VISIBLE);
                break;
            default:
                transparencyView.setVisibility(View.GONE);
                break;
        }

        Resources resources = context.getResources();

        // The returned view is stored back, and the colour below is applied to it.
        timeView = TextViewFormatter.setDateRange(timeView, stop.getTimeWindow(), stop.getDeliveryWindow());
        // Holds a resolved colour value from getStatusColor, not a resource id.
        int colorId = getStatusColor(stop);
        timeView.setTextColor(colorId);
        // Alert level 1 shows the warning icon, 2 the critical icon, and any other value hides the
        // image. The content description is the drawable's resource entry name.
        switch(stop.getAlertLevel()){
            case 1:
            timeCriticalImageView.setVisibility(View.VISIBLE);
            timeCriticalImageView.setContentDescription(resources.getResourceEntryName(R.drawable.ic_status_time_warning));
            timeCriticalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_status_time_warning));
            break;

            case 2:
            timeCriticalImageView.setVisibility(View.VISIBLE);
            timeCriticalImageView.setContentDescription(resources.getResourceEntryName(R.drawable.ic_status_time_critical));
            timeCriticalImageView.setImageDrawable(resources.getDrawable(R.drawable.ic_status_time_critical));
            break;

            default:
                timeCriticalImageView.setVisibility(View.GONE);
                break;
        }

        // Only statuses 1 and 2 show the indicator; INVISIBLE rather than GONE keeps its space, so
        // the row layout does not shift.
        switch(stop.getStatus()){
            case 1:
            case 2:
                statusIndicatorView.setVisibility(View.VISIBLE);
                break;

            default:
                statusIndicatorView.setVisibility(View.INVISIBLE);
                break;

        }
        // A positive id means an icon exists for the note; zero or less hides the view. The change
        // indicator below follows the same rule, keyed on the stop's slot.
        int statusResourceId = DetailResources.RouteShortcutResources.getNoteIcon(stop.getNote());
        if(statusResourceId > 0){
            statusImageView.setVisibility(View.VISIBLE);
			statusImageView.setContentDescription(resources.getResourceEntryName(statusResourceId));
			statusImageView.setImageDrawable(resources.getDrawable(statusResourceId));
        }else{
			statusImageView.setVisibility(View.GONE);
        }

        statusResourceId = ChangeIndicatorResources.getIndicatorIcon(stop.getSlot());
        if(statusResourceId > 0){
            changeIndicatorView.setVisibility(View.VISIBLE);
			changeIndicatorView.setContentDescription(resources.getResourceEntryName(statusResourceId));
			changeIndicatorView.setImageDrawable(resources.getDrawable(statusResourceId));
        }else{
			changeIndicatorView.setVisibility(View.GONE);
        }
        bindImagesAndCount(stop);
        bindFeatures(stop.getTags());
    }

    /**
     * Starts from black and switches to red at the first tag whose id equals SLOT_OTHER_PRIO. The
     * loop stops there, and an empty tag list leaves black.
     */
    protected int getStatusColor(RouteStop stop) {
        Resources resources = context.getResources();
        int colorId;
        colorId = R.color.black;

        List<DisplayFeature> tags = stop.getTags();
        for (DisplayFeature feature : tags) {
            if (feature.getDisplayFeatureId().equals(SLOT_OTHER_PRIO)) {
                colorId = R.color.red;
                break;
            }
        }
        return resources.getColor(colorId);
    }

    protected void bindImagesAndCount(RouteStop stop) {
        // The stop kind selects a string resource whose text is drawn on the badge and also
        // becomes the image's content description.
        String letter = context.getResources().getString(DetailResources.RouteShortcutResources.getKindLabel(stop.getKind()));
        // A new drawable is built on every bind, so recycled rows never share one.
        InitialsDrawable drawable = InitialsDrawable.builder(context)
                .typeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .textSize(18)
                .verticalCenter(false)
                .backgroundColor(ContextCompat.getColor(context, R.color.list_white))
                .initials(new IconLabelItem().setIcon(ContextCompat.getDrawable(context, R.drawable.ic_stop_large)).setPriority(R.drawable.ic_stop_large).setLabel(letter))
                .build();
        typeImageView.setImageDrawable(drawable);
        typeImageView.setContentDescription(letter);

        // The count appears only above 1, so a stop with a single order or none hides it.
        if (stop.getOrderCount() > 1) {
            ordersCountView.setText(String.valueOf(stop.getOrderCount()));
            ordersCountView.setVisibility(View.VISIBLE);
        } else {
            ordersCountView.setVisibility(View.GONE);
        }
        // With no plugin icon the view becomes INVISIBLE, keeping its space so the columns stay
        // aligned.
        int pluginIconId = findPluginIcon(stop);
        if (pluginIconId > 0) {
            pluginImageView.setImageDrawable(context.getResources().getDrawable(pluginIconId));
            pluginImageView.setVisibility(View.VISIBLE);
        } else {
            pluginImageView.setVisibility(View.INVISIBLE);
        }
    }

    // Returns the first positive icon id offered by a registered plugin, or the last result otherwise
    private int findPluginIcon(RouteStop stop) {
        // Builds a new StopInfo for each provider from the stop's kind, route id and status. An
        // empty registry returns 0, which bindImagesAndCount treats as no icon.
        List<ActionProvider> pluginList = PluginRegistry.INSTANCE.getInstances(ActionProvider.class);
        int pluginIconId = 0;
        for (ActionProvider provider : pluginList) {
            pluginIconId = provider.getOrder(new StopInfo().setMode(stop.getKind()).setStopId(stop.getRouteId()).setStatus(stop.getStatus()));
            if (pluginIconId > 0) {
                break;
            }
        }
        return pluginIconId;
    }

    private void bindFeatures(List<DisplayFeature> tags) {
        // Removing the previous bind's views keeps recycled rows from piling up tags; the
        // container is hidden when the renderer adds none.
        featuresContainer.removeAllViews();
        FreightAttributeRenderer attributeRenderer = new FreightAttributeRenderer();
        attributeRenderer.addAttributeViews(context, featuresContainer, tags);
        featuresContainer.setVisibility(featuresContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String filterText) {
        // The adapter calls this after bindStop on every bind, passing its current filter text.
        textHighlighter.highlight(filterText, nameView);
        textHighlighter.highlight(filterText, streetView);
        textHighlighter.highlight(filterText, zipCityView);
    }

    @Override
    public void setActionClickListener(View.OnClickListener itemClickListener) {
        contextMenuButton.setOnClickListener(itemClickListener);
    }

    @Override
    public void clearState() {
        // Used by the adapter for selected rows: the checkbox is shown checked in place of the
        // type icon. hideLoading reverses this for unselected rows.
        selectedCheckBox.setChecked(true);
        selectedCheckBox.setVisibility(View.VISIBLE);
        typeImageView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        selectedCheckBox.setChecked(false);
        selectedCheckBox.setVisibility(View.GONE);
        typeImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        // The adapter calls this for every row while any selection exists, disabling each row's
        // menu button; collapse re-enables it once the selection is empty.
        contextMenuButton.setEnabled(false);
    }

    @Override
    public void collapse() {
        contextMenuButton.setEnabled(true);
    }

    public void onPause() {
    }

    public void onDetach() {
    }
}
