/*
 * Screen that shows progress and a status summary while a set of ids is released; the ids come
 * from the "ids" Intent extra. The presenter created here pushes LoadingProgress and OrderSummary
 * snapshots into showProgress and showSummary, and asks for the cancelled or
 * packages-to-be-unloaded dialogs. A command bar created in initViews carries the release action,
 * and pressing it calls startRelease through RetryListener. The state methods at the end forward
 * to that bar. initViews must run before any show method, because those methods use the views it
 * looks up.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ReleaseLoadingActivity extends BaseActivity2 implements ReleaseLoadingView
{
    private ViewGroup headerContainer;
    private ViewGroup summaryContainer;
    private ViewGroup statusContainer;
    private TextView infoText;
    private TextView stopProgressText;
    private ProgressBar stopProgressBar;
    private TextView orderProgressText;
    private ProgressBar orderProgressBar;
    private TextView packageProgressText;
    private ProgressBar packageProgressBar;
    private CommandBar statusController;

    public ReleaseLoadingActivity()
    {
        super(ReleaseLoadingActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(final Bundle savedInstanceState)
    {
        // The presenter returned here implements ReleaseLoadingPresenter, which is the type
        // CancelListener and RetryListener cast activity.presenter to.
        return this.createNavigationPresenter(savedInstanceState);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.terminal_release_loading_list_layout;
    }

    protected ReleaseLoadingPresenter createNavigationPresenter(final Bundle savedInstanceState)
    {
        // Throws if the Intent has no extras. A missing "ids" key yields null, which is passed to
        // toLongList unchanged.
        final long[] ids = getIntent().getExtras().getLongArray("ids");

        // DetailQueryService is the repository. The two task providers fill the
        // subscribe-scheduler and observe-scheduler slots, in that order.
        return new ReleaseLoadingPresenterImpl(this, PrimitiveListUtils.toLongList(ids),
                new DetailQueryService(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected void initViews()
    {
        // Any command from the bar starts the release, whatever item it carries, because
        // RetryListener ignores the item.
        this.statusController = CommandBar.createForActivity(this, new RetryListener(this));

        this.headerContainer = (ViewGroup) this.findViewById(R.id.terminal_release_cntHeader);
        this.summaryContainer = (ViewGroup) this.findViewById(R.id.terminal_release_cntSummary);
        this.statusContainer = (ViewGroup) this.findViewById(R.id.terminal_release_cntStatus);

        this.infoText = (TextView) this.findViewById(R.id.terminal_release_txtInfo1);

        this.stopProgressText = (TextView) this.findViewById(R.id.terminal_release_txtStopProgress);
        this.orderProgressText = (TextView) this.findViewById(R.id.terminal_release_txtOrderProgress);
        this.packageProgressText = (TextView) this.findViewById(R.id.terminal_release_txtPackageProgress);

        this.stopProgressBar = (ProgressBar) this.findViewById(R.id.terminal_release_prgStop);
        this.orderProgressBar = (ProgressBar) this.findViewById(R.id.terminal_release_prgOrder);
        this.packageProgressBar = (ProgressBar) this.findViewById(R.id.terminal_release_prgPackage);
    }

    @Override
    protected boolean isDrawerDisabled()
    {
        return true;
    }

    @Override
    public int getThemeResId() {
        // Chooses the process theme when the "inProcess" extra is true. A missing key reads as
        // false, but extras must not be null here.
        if(this.getIntent().getExtras().getBoolean("inProcess")){
            return R.style.RioTheme_Process;
        }
        return super.getThemeResId();
    }

    @Override
    public void showProgress(final LoadingProgress progress)
    {
        // A null snapshot, which ProgressObserver sends on error or when no value arrived, hides
        // the header. The text and bars keep their old values while hidden.
        if(progress == null)
        {
            this.headerContainer.setVisibility(View.GONE);
            return;
        }

        // Show header
        this.headerContainer.setVisibility(View.VISIBLE);

        this.infoText.setText(progress.getText());

        // Format info
        final String stopText = progress.getStopProgress() + "/" + progress.getStopTotal();
        // Labels read "done/total": stop progress 3 with a total of 8 gives "3/8". The same string
        // becomes the bar's content description.
        this.stopProgressText.setText(stopText);
        final String orderText = progress.getOrderProgress() + "/" + progress.getOrderTotal();
        this.orderProgressText.setText(orderText);
        final String packageText = progress.getPackageProgress() + "/" + progress.getPackageTotal();
        this.packageProgressText.setText(packageText);

        // Update ProgressBar
        this.stopProgressBar.setMax(progress.getStopTotal());
        // Progress is set after max because ProgressBar clamps progress to the current max. With
        // an old max of 5 and a new snapshot of 7 of 10, setting progress first would leave it at
        // 5.
        this.stopProgressBar.setProgress(progress.getStopProgress());
        this.stopProgressBar.setContentDescription(stopText);

        this.orderProgressBar.setMax(progress.getOrderTotal());
        this.orderProgressBar.setProgress(progress.getOrderProgress());
        this.orderProgressBar.setContentDescription(orderText);

        this.packageProgressBar.setMax(progress.getPackageTotal());
        this.packageProgressBar.setProgress(progress.getPackageProgress());
        this.packageProgressBar.setContentDescription(packageText);
    }

    @Override
    public void showSummary(final OrderSummary summary)
    {
        // A null summary hides the whole summary block and leaves the old rows in place.
        if(summary == null)
        {
            this.summaryContainer.setVisibility(View.GONE);
            return;
        }

        // Show summary
        this.summaryContainer.setVisibility(View.VISIBLE);

        // Create a row for every status
        this.statusContainer.removeAllViews();

        // Rows are rebuilt on every call, since the container was cleared above, and only positive
        // counts get a row, in this fixed order. Each count also selects the plural form of its
        // label; a count of 1 picks the singular form.
        if(summary.getNotHandled() > 0)
        {
            this.addStatusRow(R.drawable.ic_status_handled,
                    String.valueOf(summary.getNotHandled()), this.getResources()
                            .getQuantityString(R.plurals.loading_summary_orders_handled,
                                    summary.getNotHandled()), false);
        }
        if(summary.getHandled() > 0)
        {
            this.addStatusRow(R.drawable.ic_status_handled_exception,
                    String.valueOf(summary.getHandled()), this.getResources().getQuantityString(
                            R.plurals.loading_summary_orders_handled_with_exception,
                            summary.getHandled()), false);
        }
        if(summary.getHandledWithException() > 0)
        {
            this.addStatusRow(R.drawable.ic_status_hindrance,
                    String.valueOf(summary.getHandledWithException()),
                    this.getResources().getQuantityString(R.plurals.loading_summary_orders_missing,
                            summary.getHandledWithException()), false);
        }

        if(summary.getMissing() > 0)
        {
            // The last two rows have no icon (image 0) and are drawn highlighted.
            this.addStatusRow(0, String.valueOf(summary.getMissing()),
                    this.getResources().getQuantityString(
                            R.plurals.loading_summary_orders_partially_handled, summary.getMissing()),
                    true);
        }
        if(summary.getPartiallyHandled() > 0)
        {
            this.addStatusRow(0, String.valueOf(summary.getPartiallyHandled()),
                    this.getResources().getQuantityString(R.plurals.loading_summary_orders_not_handled,
                            summary.getPartiallyHandled()), true);
        }
    }

    /**
     * Inflates one status row, fills in its icon, count and label, and appends it to
     * statusContainer. An image of 0 means no icon. highlight only recolors the two texts red;
     * otherwise they keep the colors from the layout.
     */
    private void addStatusRow(final int image, final String amount, final String text,
            final boolean highlight)
    {
        final LinearLayout container = (LinearLayout) this.getLayoutInflater().inflate(
                R.layout.terminal_release_loading_list_status_layout, null);

        final ImageView imageView = (ImageView) container.findViewById(R.id.terminal_release_imgStatus);
        if(image > 0)
        {
            imageView.setImageDrawable(this.getResources().getDrawable(image));
            // The icon's resource entry name doubles as its content description.
            imageView.setContentDescription(this.getResources().getResourceEntryName(image));
        }
        else
        {
            // Without an icon, the image is cleared explicitly instead of keeping whatever the row
            // layout sets.
            imageView.setImageDrawable(null);
        }

        // A color of 0 stands for no highlight, so text colors change only when the red color was
        // fetched.
        int color = 0;
        if(highlight)
        {
            color = this.getResources().getColor(R.color.red);
        }

        final TextView amountText = (TextView) container.findViewById(R.id.terminal_release_txtNumOrders);
        amountText.setText(amount);

        if(color != 0)
        {
            amountText.setTextColor(color);
        }

        final TextView contentText = (TextView) container
                .findViewById(R.id.terminal_release_txtNumOrdersDescription);
        contentText.setText(text);

        if(color != 0)
        {
            contentText.setTextColor(color);
        }

        this.statusContainer.addView(container);
    }

    @Override
    public void showCancelled()
    {
        // The cancellation dialog has no title. Dismissing it finishes the activity through
        // CancelListener and the presenter's onCancelled.
        this.showTitledMessageDialog(null, this.getString(R.string.operation_list_info_content_operation_list_cancelled),
                new CancelListener(this), null);
    }

    @Override
    public void showPackagesToBeUnloaded()
    {
        // The result of this dialog goes to an ItemLoadCallback bound to this activity.
        this.showTitledMessageDialog(
                this.getString(R.string.terminal_release_loading_list_view_info_title_packages_to_be_unloaded),
                this.getString(R.string.terminal_release_loading_list_view_info_content_packages_to_be_unloaded),
                new ItemLoadCallback(this), null);
    }

    @Override
    public CommandBarItem getState()
    {
        // The current release action lives in the command bar item, so the presenter reads and
        // writes it through getState and setState.
        return this.statusController.getItem();
    }

    @Override
    public void setState(final CommandBarItem value)
    {
        this.statusController.setItem(value);
    }

    @Override
    public void setEnabled(final boolean isBusy)
    {
        this.statusController.setHidden(isBusy);
    }

    @Override
    public void setVisible(final boolean value)
    {
        this.statusController.setEnabled(value);
    }
}
