package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

/**
 * This activity allows a user to add and delete inventory images.
 */
public class PhotoActivity2
	extends BaseActivity2
	implements SwapBodyDamageView,
		CameraHost
{

	/**
	 * The command bar controller.
	 */
	private CommandBar progressController;

	/**
	 * The adapter of images.
	 */
	PhotoGridAdapter photoAdapter;

	/**
	 * The camera helper, started and stopped with the activity lifecycle.
	 */
	private CameraLauncher.CameraPermissionRequester lifecycleHelper;

	/**
	 * The grid view for selecting a photo.
	 */
	private GridView photoGrid;

	/**
	 * The button for adding new photos.
	 */
	AddPhotoButton addPhotoButton;

	/**
	 * The description text.
	 */
	private TextView descriptionText;

	/**
	 * The active action mode, or null if none is active.
	 */
	ActionMode actionMode;

	@Override
	protected NavigationPresenter createPresenter(Bundle savedInstanceState)
	{
		return buildPresenter(savedInstanceState);
	}

	/**
	 * Instantiates a new photo activity.
	 */
	public PhotoActivity2()
	{
		super(PhotoActivity2.class.getName());
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.yardinventory_photo_layout;
	}

	/**
	 * Builds a presenter for this activity.
	 *
	 * @param savedInstanceState the state to initialize from or null
	 * @return the newly build presenter
	 */
	protected PhotoPresenter2 buildPresenter(Bundle savedInstanceState)
	{
		// Restores the state saved under the photos key; it is null on a fresh start.
		final PhotoSelection savedState = savedInstanceState != null
			? (PhotoSelection) savedInstanceState.getParcelable("photos")
			: null;
		return new PhotoPresenterImpl(this, savedState, new GlobalTaskProvider(), new DefaultTaskProvider());
	}

	@Override
	protected void initViews()
	{
		lifecycleHelper = new CameraLauncher.CameraPermissionRequester(this);

		// Load the inventory
		Bundle extras = getIntent().getExtras();

		progressController = CommandBar.createForActivity(this, new PhotoActivityCallback(this));
		// Requires intent extras. An inventory without a damage type is not handed to the
		// presenter, and the description stays empty.
		DamageReport inventory = (DamageReport) extras.getSerializable("inventory_data");
		descriptionText = (TextView) findViewById(R.id.photo_header_txtDescription);
		if (inventory != null && null != inventory.getDamageType())
		{
			((PhotoPresenter2) presenter).setInventory(inventory);
			descriptionText.setText(inventory.getDamageType().getDescription());
		}

		addPhotoButton = (AddPhotoButton) findViewById(R.id.photo_action_add_photo);
		addPhotoButton.setOnClickListener(new AddPhotoClickListener(this));

		// setup grid adapter
		photoGrid = (GridView) findViewById(R.id.photo_gridview);
		// Modal multi-choice starts an action mode on selection, which DamageSelectionCallback
		// handles.
		photoGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
		photoGrid.setMultiChoiceModeListener(new DamageSelectionCallback(this));

		// Create and set the adapter for the grid
		if (photoAdapter == null)
		{
			// Created only once, so entries already in the adapter survive another initViews call.
			photoAdapter = new PhotoGridAdapter(getContext());
		}
		photoGrid.setAdapter(photoAdapter);

		// Shows the finished command, whose click saves through PhotoActivityCallback.
		showFinishedButton();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		// Stores the presenter's captured and deleted state so that createPresenter can rebuild
		// it.
		outState.putParcelable("photos", ((PhotoPresenter2) presenter).getSavedState());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume()
	{
		this.setTitleRes(R.string.yardinventory_edit_photos);
		// Paired with stop in onPause, so the camera helper runs only while the activity is
		// resumed.
		lifecycleHelper.retry();
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		lifecycleHelper.stop();
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The presenter handles only request code 0.
		super.onActivityResult(requestCode, resultCode, data);
		((PhotoPresenter2) presenter).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void showSaved()
	{
		this.finishActionMode();
		photoAdapter.clearSelection();
	}

	@Override
	public void showError()
	{
		photoAdapter.clear();
	}

	/**
	 * Attempts to finish the action mode and clears the current instance.
	 */
	private void finishActionMode()
	{
		if (actionMode != null)
		{
			// Cleared after finishing, so a second call does nothing.
			actionMode.finish();
			actionMode = null;
		}
	}

	@Override
	public void showDamage(ShipmentPhoto swapBodyDamage)
	{
		photoAdapter.addItem(swapBodyDamage);
	}

	@Override
	public void setDamageId(long identifier)
	{
		photoAdapter.removeItemById(identifier);
	}

	@Override
	public void showProgress()
	{
		// Reports a failed image capture as a toast.
		showToast(this.getString(R.string.error_capturing_image));
	}

	@Override
	protected boolean isDrawerDisabled()
	{
		return true;
	}

	@Override
	public int getThemeResId()
	{
		return R.style.RioTheme_Process;
	}

	@Override
	public CommandBarItem getState()
	{
		return this.progressController.getItem();
	}

	@Override
	public void setState(CommandBarItem error)
	{
		this.progressController.setItem(error);
	}

	@Override
	public void setVisible(boolean event)
	{
		this.progressController.setHidden(event);
	}

	@Override
	public void setEnabled(boolean newState)
	{
		this.progressController.setEnabled(newState);
	}

	/**
	 * Puts the finished command back once the selection mode ends.
	 */
	void refreshButtons()
	{
		showFinishedButton();
	}

	/**
	 * Creates and displays the finished command.
	 */
	private void showFinishedButton()
	{
		final CommandBarItem config = new CommandBarItem()
			.setValue(0)
			.setLabel(
				this.getString(
					R.string.yardinventory_finished))
			.setIconRes(
				R.drawable.ic_action_last_step);

		this.setState(config);
	}

	@Override
	public void hideProgress()
	{
		// Shows the missing-camera message in an action dialog.
		this.showActionDialog(this.getString(R.string.error_missing_camera), null, null);
	}

	@Override
	public void setPhotoCount(int photoCount)
	{
		// The presenter passes 0 here whenever it asks for a new capture.
		lifecycleHelper.start(photoCount);
	}

	@Override
	public Context getHostContext()
	{
		return this.getContext();
	}

	@Override
	public void onResult(Integer status)
	{
		((PhotoPresenter2) presenter).onCameraStatus(status);
	}

}
