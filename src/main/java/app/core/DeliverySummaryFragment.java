/*
 * Shows a delivery summary screen. It builds a DeliverySummaryPresenter over the ids passed in its
 * arguments, looks up the count, waiting-period and status views of its layout, and fills them
 * when the presenter calls onSelected with a LayoutSpec. Each show method reads its own set of
 * LayoutSpec getters and makes rows visible only when their value is non-zero or present. The
 * waiting-period row is the one row this code also hides again. onSelected needs onViewCreated to
 * have run first, since every show method dereferences the view fields set there.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

@SuppressWarnings("WeakerAccess")
public class DeliverySummaryFragment
    extends BaseScanFragment<SignatureScreen>
    implements SignatureSelectionListener
{
    private TextView numDelivered;
    private TextView numOk;
    private TextView numWithExceptions;
    private TextView numNotDelivered;
    private TextView numHindrance;
    private TextView numMissing;
    private ViewGroup waitingPeriodContainer;
    private TextView waitingTime;
    private TextView statusText;
    private ViewGroup statusContainer;
    /**
     * Each cnt* container is made visible together with the matching num* text, so both must be
     * looked up before a summary arrives.
     */
    private ViewGroup cntDelivered;
    private ViewGroup cntOk;
    private ViewGroup cntWithExceptions;
    private ViewGroup cntHindrance;
    private ViewGroup cntNotDelivered;
    private ViewGroup cntMissing;

    public DeliverySummaryFragment() {
        super(DeliverySummaryFragment.class.getSimpleName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_delivery_summary;
    }

    @Override
    protected SignatureScreen createPresenter(Bundle savedInstanceState) {
        // The "ids" long array from aM_() is turned into a list for ItemLoader2. That loader is
        // the repository whose load() output the presenter maps into a summary.
        long[] ids = aM_().getLongArray("ids");
        ItemLoader2 loader = new ItemLoader2(PrimitiveListUtils.toLongList(ids));

        // The fragment itself is the listener that receives the summary. By constructor position,
        // GlobalTaskProvider fills the subscribe scheduler slot and DefaultTaskProvider the
        // observe scheduler slot.
        return new DeliverySummaryPresenter(this, loader, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);

        // findViewById returns null for an id the layout lacks, and that null would only fail
        // later inside a show method.
        numDelivered = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageDelivered);
        numOk = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageOk);
        numWithExceptions = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageWithExceptions);
        numNotDelivered = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageNotDelivered);
        numHindrance = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageHindrance);
        numMissing = (TextView) view.findViewById(R.id.signature_summary_txtNumPackageMissing);
        waitingPeriodContainer = (ViewGroup) view.findViewById(R.id.signature_summary_cntWaitingPeriod);
        waitingTime = (TextView) view.findViewById(R.id.signature_summary_txtWaitingTime);
        statusText = (TextView) view.findViewById(R.id.signature_summary_txtStatus);
        statusContainer = (ViewGroup) view.findViewById(R.id.signature_cntStatus);

        cntDelivered = (ViewGroup) view.findViewById(R.id.signature_cntPackageDelivered);
        cntOk = (ViewGroup) view.findViewById(R.id.signature_cntPackageOk);
        cntWithExceptions = (ViewGroup) view.findViewById(R.id.signature_cntPackageWithExceptions);
        cntHindrance = (ViewGroup) view.findViewById(R.id.signature_cntPackageHindrance);
        cntNotDelivered = (ViewGroup) view.findViewById(R.id.signature_cntPackageNotDelivered);
        cntMissing = (ViewGroup) view.findViewById(R.id.signature_cntPackageMissing);
    }

    @Override
    public void onSelected(LayoutSpec summary) {
        // Each section reads different LayoutSpec values, so the four calls do not depend on one
        // another's order.
        showDeliveredCounts(summary);
        showNotDeliveredCounts(summary);
        showWaitingTime(summary);
        showStatus(summary);
    }

    private void showStatus(LayoutSpec summary) {
        // Gravity holds the order count from buildSummary, so the status row is only touched for
        // exactly one order. For example, with two orders this method changes nothing.
        if (summary.getGravity() == 1) {
            statusContainer.setVisibility(View.VISIBLE);

            // buildSummary only looks up the tooltip when there is a single order, which is the
            // same case this branch requires.
            String body = a(R.string.signature_order_status, summary.getTooltipText(), summary.getTooltip());
            statusText.setText(body);
        }
    }

    private void showWaitingTime(LayoutSpec summary) {
        // The icon carries the list's waiting time. When it is null the row is set to GONE, so a
        // later summary without a waiting time clears one shown earlier.
        if (summary.getIcon() != null) {
            waitingPeriodContainer.setVisibility(View.VISIBLE);

            TimeFormatter format = DateFormats2.buildOffsetDateTimeFormat();
            waitingTime.setText(format.format(summary.getIcon()));
        } else {
            waitingPeriodContainer.setVisibility(View.GONE);
        }
    }

    private void showNotDeliveredCounts(LayoutSpec summary) {
        // minHeight holds the per-order sum of night and room counts, maxHeight the summed rooms
        // and maxWidth the summed nights. The hindrance and missing rows are nested, so with
        // minHeight 0 and maxHeight 2 neither row appears.
        if (summary.getMinHeight() != 0) {
            cntNotDelivered.setVisibility(View.VISIBLE);
            numNotDelivered.setText(String.valueOf(summary.getMinHeight()));

            if (summary.getMaxHeight() != 0) {
                cntHindrance.setVisibility(View.VISIBLE);
                numHindrance.setText(String.valueOf(summary.getMaxHeight()));
            }

            if (summary.getMaxWidth() != 0) {
                cntMissing.setVisibility(View.VISIBLE);
                numMissing.setText(String.valueOf(summary.getMaxWidth()));
            }
        }
    }

    private void showDeliveredCounts(LayoutSpec summary) {
        // right holds the summed child counts, top the persons sum and minWidth the summed adult
        // counts. The Ok and exceptions rows only appear when right is non-zero; for example,
        // right 0 with minWidth 4 shows none of the three rows.
        if (summary.getRight() != 0) {
            cntDelivered.setVisibility(View.VISIBLE);
            numDelivered.setText(String.valueOf(summary.getRight()));

            if (summary.getTop() != 0) {
                cntOk.setVisibility(View.VISIBLE);
                numOk.setText(String.valueOf(summary.getTop()));
            }

            if (summary.getMinWidth() != 0) {
                cntWithExceptions.setVisibility(View.VISIBLE);
                numWithExceptions.setText(String.valueOf(summary.getMinWidth()));
            }
        }
    }
}
