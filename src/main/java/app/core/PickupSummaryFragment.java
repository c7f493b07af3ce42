/*
 * Shows a pickup summary screen. It builds a PickupSummaryPresenter over the ids in its arguments,
 * looks up the caption, count, waiting-period and status views, and fills them when the presenter
 * calls onDeselected with a LayoutSpec. The picked-up, not-picked-up and waiting rows are each
 * shown or hidden on every call, so a new summary replaces the previous state. The status row is
 * only ever made visible.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("WeakerAccess")
public class PickupSummaryFragment
    extends BaseScanFragment<ScanPresenter2>
    implements SignatureDeselectionListener
{
    private TextView captionPickedUp;
    private TextView numPickedUp;
    private TextView captionNotPickedUp;
    private TextView numNotPickedUp;
    private ViewGroup waitingPeriodContainer;
    private TextView waitingTime;
    private TextView statusText;
    private ViewGroup statusContainer;

    public PickupSummaryFragment() {
        super(PickupSummaryFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_pickup_summary;
    }

    @Override
    protected LoadingEquipmentLifecycle createPresenter(Bundle savedInstanceState) {
        // The "ids" array from aM_() feeds ItemLoader2, the source the presenter maps into a
        // summary. GlobalTaskProvider and DefaultTaskProvider fill the subscribe and observe
        // scheduler slots by position.
        long[] ids = aM_().getLongArray("ids");

        ItemLoader2 loader = new ItemLoader2(PrimitiveListUtils.toLongList(ids));

        return new PickupSummaryPresenter(this, loader, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        // These lookups must run before onDeselected, because it dereferences every field.
        captionPickedUp = (TextView) view.findViewById(R.id.signature_pickup_summary_txtCaptionPickedUp);
        numPickedUp = (TextView) view.findViewById(R.id.signature_pickup_summary_txtNumPickedUp);
        captionNotPickedUp = (TextView) view.findViewById(R.id.signature_pickup_summary_txtCaptionNotPickedUp);
        numNotPickedUp = (TextView) view.findViewById(R.id.signature_pickup_summary_txtNumNotPickedUp);
        waitingPeriodContainer = (ViewGroup) view.findViewById(R.id.signature_pickup_summary_cntWaitingPeriod);
        waitingTime = (TextView) view.findViewById(R.id.signature_pickup_summary_txtWaitingTime);
        statusText = (TextView) view.findViewById(R.id.signature_pickup_summary_txtStatus);
        statusContainer = (ViewGroup) view.findViewById(R.id.signature_pickup_cntStatus);
    }

    @Override
    public void onDeselected(LayoutSpec summary) {
        // bottom is the number of reservations with street "1" or "2", and left the number with
        // street "3". For example, streets 1, 2 and 3 show 2 picked up and 1 not picked up. A zero
        // count hides both the caption and the number.
        if (summary.getBottom() > 0) {
            captionPickedUp.setVisibility(View.VISIBLE);

            numPickedUp.setText(String.valueOf(summary.getBottom()));
            numPickedUp.setVisibility(View.VISIBLE);
        } else {
            captionPickedUp.setVisibility(View.GONE);

            numPickedUp.setVisibility(View.GONE);
        }

        if (summary.getLeft() > 0) {
            captionNotPickedUp.setVisibility(View.VISIBLE);

            numNotPickedUp.setText(String.valueOf(summary.getLeft()));
            numNotPickedUp.setVisibility(View.VISIBLE);
        } else {
            captionNotPickedUp.setVisibility(View.GONE);

            numNotPickedUp.setVisibility(View.GONE);
        }

        // A null waiting time hides the row; otherwise the time is formatted with the offset
        // date-time format.
        if (summary.getIcon() != null) {
            waitingPeriodContainer.setVisibility(View.VISIBLE);

            TimeFormatter format = DateFormats2.buildOffsetDateTimeFormat();
            waitingTime.setText(format.format(summary.getIcon()));
        } else {
            waitingPeriodContainer.setVisibility(View.GONE);
        }

        // Gravity is the order count, so the status line appears only for exactly one order, the
        // only case in which buildSummary looks up the tooltip.
        if (summary.getGravity() == 1) {
            statusContainer.setVisibility(View.VISIBLE);

            String body = a(R.string.signature_order_status, summary.getTooltipText(), summary.getTooltip());
            statusText.setText(body);
        }
    }
}
