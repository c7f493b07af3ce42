/*
 * Shows and edits the photos attached to one swap-body damage, in a multi-select grid with an
 * add-photo button and a finish command. The damage comes in through the "damage_info" extra and
 * is handed to the presenter in initViews. The presenter then fills the grid through addImage,
 * removeImage and clearImages. Capture starts with requestCapture, which goes through the camera
 * permission requester. The permission outcome comes back through onResult, and the camera's image
 * through onActivityResult. The presenter's pending changes are saved under "photos" and given
 * back to the new presenter after recreation.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.widget.GridView;
import android.widget.TextView;

public class PhotoActivity extends BaseActivity2 implements SwapBodyOverviewView, CameraHost {

    private GridView gridView;
    private CommandBar actionHelper;
    AddPhotoButton addPhotoButton;
    private TextView descriptionView;
    /**
     * Set while the grid's multi-choice mode is active, and cleared by dismissActionMode.
     */
    ActionMode actionMode;
    PhotoGridAdapter photoAdapter;
    private CameraLauncher.CameraPermissionRequester cameraPermissionRequester;

    public PhotoActivity() {
        super(PhotoActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swapbody_photo_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    protected SwapBodyOverviewPresenter onCreatePresenter(Bundle savedInstanceState) {
        // Stays null on a fresh start, so the presenter starts with no pending photos.
        PhotoSelection state = null;
        if (savedInstanceState != null) {
            // Same key that onSaveInstanceState writes the presenter's selection under.
            state = savedInstanceState.getParcelable("photos");
        }
        return new PhotoPresenter(this, getContext(), state, new GlobalTaskProvider(),
               new DefaultTaskProvider());
    }

    @Override
    protected void initViews() {
        cameraPermissionRequester = new CameraLauncher.CameraPermissionRequester(this);
        Bundle extras = getIntent().getExtras();
        actionHelper = CommandBar.createForActivity(this,
                new SwapBodyRetryListener(this));
        // Expects the launching intent to carry extras; getSerializable is called on them without
        // a null check.
        String id = (String) extras.getSerializable("swapbody_id");
        SwapBodyDamage damageInfo = (SwapBodyDamage) extras.getSerializable("damage_info");
        descriptionView = (TextView) findViewById(R.id.photo_header_txtDescription);
        // The damage goes to the presenter, and the id to the header, only when the extra is
        // present.
        if (damageInfo != null) {
            ((SwapBodyOverviewPresenter) presenter).setDamageInfo(damageInfo);
            descriptionView.setText(id);
        }
        addPhotoButton = (AddPhotoButton) findViewById(R.id.photo_action_add_photo);
        addPhotoButton.setOnClickListener(new SwapBodyClickListener(this));
        gridView = (GridView) findViewById(R.id.photo_gridview);
        // Modal multi-choice lets a long press select several photos, handled by
        // PhotoChoiceModeListener.
        gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new PhotoChoiceModeListener(this));

        // Creates the adapter only once, so an adapter set earlier keeps its images.
        if (photoAdapter == null) {
            photoAdapter = new PhotoGridAdapter(getContext());
        }
        gridView.setAdapter(photoAdapter);

        setupFinishItem();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("photos", ((SwapBodyOverviewPresenter) presenter).getSelection());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        setTitleRes(R.string.yardinventory_edit_photos);
        // Retries a pending permission request each time the screen returns to the foreground;
        // onPause stops it.
        cameraPermissionRequester.retry();
        super.onResume();
    }

    @Override
    protected void onPause() {
        cameraPermissionRequester.stop();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((SwapBodyOverviewPresenter) presenter).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void endSelection() {
        // Ends the action mode first, then clears the adapter's selection, so the grid leaves
        // selection mode with nothing checked.
        dismissActionMode();
        photoAdapter.clearSelection();
    }

    @Override
    public void clearImages() {
        photoAdapter.clear();
    }

    void dismissActionMode() {
        if (actionMode != null) {
            // Clearing the field afterwards makes repeated calls do nothing.
            actionMode.finish();
            actionMode = null;
        }
    }

    @Override
    public void addImage(ShipmentPhoto item) {
        photoAdapter.addItem(item);
    }

    @Override
    public void removeImage(long id) {
        photoAdapter.removeItemById(id);
    }

    @Override
    public void showCaptureError() {
        showToast(getString(R.string.error_capturing_image));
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
    public CommandBarItem getState() {
        return actionHelper.getItem();
    }

    @Override
    public void setState(CommandBarItem item) {
        actionHelper.setItem(item);
    }

    @Override
    public void setEnabled(boolean hidden) {
        actionHelper.setHidden(hidden);
    }

    @Override
    public void setVisible(boolean enabled) {
        actionHelper.setEnabled(enabled);
    }

    @Override
    public void requestCapture(int requestCode) {
        cameraPermissionRequester.start(requestCode);
    }

    private void setupFinishItem() {
        // Finish command with action 0.
        setState(new CommandBarItem().setAction(0)
                .setLabel(getString(R.string.yardinventory_finished))
                .setIconRes(R.drawable.ic_action_last_step));
    }

    @Override
    public void showMissingCameraError() {
        showActionDialog(getString(R.string.error_missing_camera), null, null);
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void onResult(Integer result) {
        ((SwapBodyOverviewPresenter) presenter).onResult(result);
    }
}
