/*
 * Screen that shows a driver's delivery and collection progress as "done/total" counts with
 * coloured lights. initViews binds the cells, count labels and light images, and gives both
 * section labels an icon drawable built with condensed text. The presenter from
 * createStatisticsPresenter later pushes a DriverStatistics into showStatistics, which writes the
 * counts and turns each light level into an image. The navigation drawer is disabled here.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class DriverStatisticsFragment extends
        BaseActivity2 implements DriverStatisticsScreen
{
    private TextView deliveriesLabel;
    private TextView collectionsLabel;

    private TextView deliveryCountsLabel;
    private TextView collectionCountsLabel;

    private View collectionCell;
    private View deliveryCell;
    private View planedArrivalTimeCell;
    private View telematicsCell;
    private ImageView deliveryLight;
    private ImageView collectionLight;
    private ImageView planedArrivalTimeLight;
    private ImageView telematicsLight;

    @Override
    protected NavigationPresenter createPresenter(Bundle bundle)
    {
        return createStatisticsPresenter(bundle);
    }

    public DriverStatisticsFragment()
    {
        super(DriverStatisticsFragment.class.getName());
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.driver_statistics_layout;
    }

    protected DriverStatisticsView
    createStatisticsPresenter(
            Bundle bundle)
    {
        // Constructor argument order matters: the item repository is the id source, then the
        // subscribe and observe scheduler providers, then the level calculator from the shared
        // component.
        return new DriverStatisticsPresenter(
                this,
                new ItemRepository5(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                ComponentHolder2.INSTANCE.getComponent().createTransport());
    }

    @Override
    protected void initViews()
    {
        deliveryCell = findViewById(R.id.driver_statistics_cntDelivery);
        collectionCell = findViewById(R.id.driver_statistics_cntCollection);
        planedArrivalTimeCell = findViewById(R.id.driver_statistics_cntPlanedArrivalTime);
        telematicsCell = findViewById(R.id.driver_statistics_cntTelematics);

        deliveryCountsLabel = (TextView) findViewById(R.id.driver_statistics_txtDeliveryCounts);
        collectionCountsLabel = (TextView) findViewById(R.id.driver_statistics_txtCollectionCounts);
        // The same string labels the drawable and becomes the TextView content description.
        String str = getString(R.string.route_preview_shortcut_delivery);
        InitialsDrawable b2 = InitialsDrawable.builder(getContext())
                .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .setTextSize(18)
                .setColor(ContextCompat.getColor(getContext(), R.color.list_white))
                .setDescription(new IconLabelItem()
                        .setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_order_large))
                        .setPriority(R.drawable.ic_order_large)
                        .setLabel(str))
                .build();
        deliveriesLabel = (TextView) findViewById(R.id.driver_statistics_txtDeliveries);
        // The drawable goes on the start side only; the other three sides get null.
        deliveriesLabel.setCompoundDrawablesWithIntrinsicBounds(b2, null, null, null);
        deliveriesLabel.setContentDescription(str);

        // The collection label repeats the builder with the pickup string, reading colour and icon
        // through Resources instead of ContextCompat.
        str =     getString(R.string.route_preview_shortcut_pickup);
        b2 = InitialsDrawable.builder(getContext())
                .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .setTextSize(18)
                .setColor(getResources().getColor(R.color.list_white))
                .setDescription(new IconLabelItem()
                        .setIcon(getResources().getDrawable(R.drawable.ic_order_large))
                        .setPriority(R.drawable.ic_order_large)
                        .setLabel(str))
                .build();
        collectionsLabel = (TextView) findViewById(R.id.driver_statistics_txtCollections);
        collectionsLabel.setCompoundDrawablesWithIntrinsicBounds(b2, null, null, null);
        collectionsLabel.setContentDescription(str);

        deliveryLight = (ImageView) findViewById(R.id.driver_statistics_imgDeliveryLight);
        collectionLight = (ImageView) findViewById(R.id.driver_statistics_imgCollectionLight);
        planedArrivalTimeLight =  (ImageView) findViewById(R.id.driver_statistics_imgPlanedArrivalTimeLight);
        telematicsLight =  (ImageView) findViewById(R.id.driver_statistics_imgTelematicsLight);
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }


    @Override
    public void showStatistics(DriverStatistics statistics)
    {
        // Example: deliveryCount 3 and plannedCount 10 give "3/10". String.format uses the default
        // locale.
        deliveryCountsLabel.setText(String.format("%d/%d", statistics.deliveryCount, statistics.plannedCount));
        // The collection counts show done over total, so 2 done of 5 collections reads "2/5".
        collectionCountsLabel.setText(String.format("%d/%d", statistics.collectionDoneCount, statistics.collectionCount));

        setLightState(statistics.deliveryLight, deliveryLight);
        setLightState(statistics.collectionLight, collectionLight);
    }

    /**
     * Levels 0, 1 and 2 give red, orange and green. Any other value, including the -1 default,
     * falls to the neutral light. The content description is the resource entry name of the chosen
     * drawable, so it changes along with the image.
     */
    private void setLightState(int state, ImageView view)
    {
        switch (state) {
            // Listed first, the default branch is still taken only when no case matches.
            default:
                view.setImageDrawable(getResources().getDrawable(R.drawable.ic_light));
                view.setContentDescription(getResources().getResourceEntryName(R.drawable.ic_light));
                break;
            case 0:
                view.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_red));
                view.setContentDescription(getResources().getResourceEntryName(R.drawable.ic_light_red));
                break;
            case 1:
                view.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_orange));
                view.setContentDescription(getResources().getResourceEntryName(R.drawable.ic_light_orange));
                break;
            case 2:
                view.setImageDrawable(getResources().getDrawable(R.drawable.ic_light_green));
                view.setContentDescription(getResources().getResourceEntryName(R.drawable.ic_light_green));
                break;
        }
    }

}
