package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import kam.android.ids.R;

/**
 * The software update task that UpdateTasksActivity runs after login: UpdatePresenter checks the
 * version and downloads and installs a newer one; this view shows its progress, the versions and
 * its errors, and asks whether an optional update is to be installed now.
 */
public class UpdateTaskFragment extends BaseScanFragment<UpdateActions> implements UpdateProgressListener {

    private TextView infoText;
    private ProgressBar progressBar;
    /**
     * The available version, as the presenter last reported it.
     */
    private String availableVersion;

    public UpdateTaskFragment() {
        super(UpdateTaskFragment.class.getName());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.update_task_layout;
    }

    @Override
    protected UpdateActions createPresenter(Bundle savedInstanceState) {
        return new UpdatePresenter(this, new MessageLoader(), new DownloadManager(),
                new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        infoText = (TextView) view.findViewById(R.id.update_task_txtInfo);
        progressBar = (ProgressBar) view.findViewById(R.id.update_task_prgDownload);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showProgress(boolean show) {
        setBusy(show);
    }

    /**
     * The presenter reports each failure by its error code; closing the dialog ends the task.
     */
    @Override
    public void onStepStarted(int step) {
        showCodedDialog(getString(R.string.update_task_title), step, new UpdateDialogListener(this), null);
    }

    @Override
    public void onStepFinished(int step) {
        onStepStarted(step);
    }

    @Override
    public void onProgressUpdated(int step, int progress) {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(progress);
        progressBar.setProgress(step);
    }

    /**
     * An optional update: yes downloads it now, no dismisses it.
     */
    @Override
    public void onCompleted() {
        showConfirmDialog(getString(R.string.update_task_title),
                getString(R.string.update_task_download_question, availableVersion),
                new UpdateChoiceListener(this), null);
    }

    /**
     * Called with the installed and the available version when they differ.
     */
    @Override
    public void onFailed(String module, String message) {
        availableVersion = message;
        infoText.setText(getString(R.string.update_task_version_info, module, message));
    }
}
