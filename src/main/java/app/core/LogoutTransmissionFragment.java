/*
 * Shows data transmission progress during logout: a connection status line, a cancel button and a
 * detailed progress area with a bar and a counter that fades in on the first progress update.
 * TransmissionPresenterImpl feeds it through setBusy, showProgress, showConnectionStatus and
 * showError. The cancel button returns to the presenter through CancelClickListener, and the
 * TransmissionModel from setSelection is forwarded to the presenter.
 */
package app.core;

import android.support.v7.app.AppCompatActivity;
import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Shows the progress of the data transmission during logout.
 */
public class LogoutTransmissionFragment extends BaseScanFragment implements TransmissionView, FilterProvider {

    private TransmissionModel model;
    private ViewGroup detailContainer;
    private ProgressCounterBar progressBar;
    /**
     * An animation to fade in the detailed progress.
     */
    private Animation fadeInAnimation;
    private TextView infoText;
    private TextView progressText;

    public LogoutTransmissionFragment() {

        super(LogoutTransmissionFragment.class.getName());
    }

    public static LogoutTask2 createDescriptor() {

        return new LogoutTask2(LogoutTransmissionFragment.class.getName(), LogoutTransmissionFragment.class.getName());
    }

    protected TransmissionPresenter onCreatePresenter(Bundle savedInstanceState) {

        return new TransmissionPresenterImpl(this, model, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.infrastructure_transmission_layout;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {

        super.onViewCreated(v, savedInstanceState);

        // The listener reacts only to action 0, which matches the single cancel item set below.
        CommandBar statusBar = CommandBar.createForView(v, new CancelClickListener(this));

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.logout);

        detailContainer = (ViewGroup) findView(R.id.transmission_cntDetailedProgress);
        infoText = (TextView) findView(R.id.transmission_txtInfo);
        progressText = (TextView) findView(R.id.transmission_txtProgress);
        progressBar = (ProgressCounterBar) findView(R.id.transmission_prgTransmission);

        statusBar.setItem(new CommandBarItem()
                .setAction(0)
                .setLabel(getString(R.string.cancel)));

        // The 500 ms duration set here overrides whatever the animation resource specifies.
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in_animation);
        fadeInAnimation.setDuration(500L);
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {

        return onCreatePresenter(savedInstanceState);
    }

    @Override
    public void setSelection(FilterValue value) {

        // Passed to the presenter at construction, or through setModel if the presenter already
        // exists.
        this.model = (TransmissionModel) value;
        if (presenter != null) {
            ((TransmissionPresenter) presenter).setModel(model);
        }
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    public void setBusy(boolean busy) {

        // Replaces the base busy display with showMessage and the logout-proceeding text; the
        // presenter calls this with true when observation starts.
        super.showMessage(busy, getString(R.string.infrastructure_logout_logout_proceeding));
    }

    @Override
    public void showProgress(int current, int maximum){

        // Calls the base setBusy directly, bypassing the showMessage override above.
        super.setBusy(false);
        // on initial show, fade in the detailed progress area
        if (detailContainer.getVisibility() == View.GONE) {
            // Only the first update animates; once the area is visible, the GONE check fails on
            // later calls.
            detailContainer.setVisibility(View.VISIBLE);
            detailContainer.startAnimation(fadeInAnimation);
        }
        // Setting the maximum first keeps the new value from being clamped to the old maximum,
        // e.g. current 80 with an old maximum of 50.
        progressBar.setMax(maximum);
        progressBar.setProgress(current);
        progressText.setText(getString(R.string.infrastructure_logout_data_transmission_progress,
                current, maximum));
    }

    @Override
    public void showConnectionStatus(boolean status){

        // true shows the transmitting text, false shows the no-connection text.
        infoText.setText(status ? R.string.infrastructure_logout_data_transmission :
                R.string.infrastructure_logout_data_transmission_no_connection);
    }

    @Override
    public void showError(int errorCode) {

        // The dialog reuses the approval title, and its result goes to ApprovalResultListener.
        super.showCodedDialog(getString(R.string.infrastructure_logout_approval_title),
                errorCode,
                new ApprovalResultListener(this), null);
    }

}
