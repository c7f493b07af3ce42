/*
 * Android view for the waiting screen. onHide binds the header, the time rows and the button bar
 * and hides the start, completion and waiting rows. The show methods make each row visible as the
 * activity fills it. showButtons inflates a button-bar layout and routes its buttons back to the
 * activity's handleAction.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.joda.time.DateTimeZone;

public class WaitingPeriodView extends ViewPresenter<WaitingPeriodActivity> {
    private ImageView icon;
    private TextView headerInfo1;
    private TextView headerInfo3;
    private TextView headerInfo2;
    private LinearLayout startLayout;
    private TextView startTimeText;
    private LinearLayout completionLayout;
    private TextView completionText;
    private LinearLayout waitingLayout;
    private TextView waitingTimeText;

    public WaitingPeriodView(WaitingPeriodActivity presenter) {
        super(presenter);
    }

    @Override
    public void onHide() {
        icon = (ImageView) this.findView(R.id.waiting_period_header_imgType);

        headerInfo1 = (TextView) this.findView(R.id.waiting_period_header_txtInfo1);
        headerInfo3 = (TextView) this.findView(R.id.waiting_period_header_txtInfo2);
        headerInfo2 = (TextView) this.findView(R.id.waiting_period_header_txtInfo3);

        startLayout = (LinearLayout) this.findView(R.id.waiting_period_startTime);
        // The rows stay hidden until the matching show method runs, so an unstarted period shows
        // no times.
        startLayout.setVisibility(View.GONE);

        startTimeText = (TextView) this.findView(R.id.waiting_period_txtStartTime);

        completionLayout = (LinearLayout) this.findView(R.id.waiting_period_completionTime);
        completionLayout.setVisibility(View.GONE);

        completionText = (TextView) this.findView(R.id.waiting_period_txtCompletionTime);

        waitingLayout = (LinearLayout) this.findView(R.id.waiting_period_waitingPeriod);
        waitingLayout.setVisibility(View.GONE);

        waitingTimeText = (TextView) this.findView(R.id.waiting_period_txtWaitingTime);
    }

    @Override
    public void onShow() {

    }

    @Override
    public int getId() {
        return R.layout.waiting_period_layout;
    }

    public void setIcon(int iconId) {
        // Loads the drawable through the presenter's resources; the id comes from
        // WaitingPeriodResources.getLargeIcon.
        icon.setImageDrawable(this.getResources3().getDrawable(iconId));
    }

    public void showStartTime(DateTime dateTime) {
        startLayout.setVisibility(View.VISIBLE);

        // The time is shown in the device's default time zone: the instant is rebuilt in that
        // zone, and its chronology is reused for the local value.
        DateTimeValue instant = new DateTimeValue(dateTime.getMillis(), DateTimeZone.getDefault());
        TextViewFormatter.setDate(startTimeText, new LocalDateTimeValue(instant.getMillis(), instant.chronology));
    }

    public void showWaitingTime(Period period) {
        waitingLayout.setVisibility(View.VISIBLE);
        TextViewFormatter.setDuration(waitingTimeText, period);
    }

    public void showCompletionTime(DateTime dateTime) {
        completionLayout.setVisibility(View.VISIBLE);

        DateTimeValue instant = new DateTimeValue(dateTime.getMillis(), DateTimeZone.getDefault());
        TextViewFormatter.setDate(completionText, new LocalDateTimeValue(instant.getMillis(), instant.chronology));
    }

    public void showInfo(Address info) {
        // A null address leaves the header texts unchanged.
        if (info == null) {
            return;
        }
        headerInfo1.setText(info.getPostalCode());
        headerInfo3.setText(info.getContactName());
        // The third header line uses Address.getShortAddress rather than a single stop field.
        headerInfo2.setText(info.getShortAddress());
    }

    public void showButtons(int layout) {
        LinearLayout buttons = (LinearLayout) this.findView(R.id.waiting_period_cntButtonBar);
        // Old buttons are removed first, so repeated calls don't stack button bars.
        if (buttons.getChildCount() > 0) buttons.removeAllViews();

        this.getInflater().inflate(layout, buttons, true);

        // Only Buttons that sit directly inside a LinearLayout child of the bar get the listener;
        // a Button placed straight in the bar or nested deeper gets none.
        for (int i = 0; i < buttons.getChildCount(); ++i) {
            if (buttons.getChildAt(i) instanceof LinearLayout) {
                LinearLayout layoutChild = (LinearLayout) buttons.getChildAt(i);

                for (int j = 0; j < layoutChild.getChildCount(); ++j) {
                    if (layoutChild.getChildAt(j) instanceof Button) {
                        ((Button) layoutChild.getChildAt(j))
                                .setOnClickListener(new WaitingPeriodButtonListener(WaitingPeriodView.this));
                    }
                }
            }
        }
    }

    /**
     * Entry point for button clicks; handleAction ignores any id other than start, complete or
     * delete.
     */
    void handleButton(int buttonId) {
        presenter.handleAction(buttonId);
    }
}
