/*
 * Shows a grid of photos for the items named in the fragment arguments and turns the grid's
 * callbacks into presenter calls. The presenter is chosen from the "scope" argument and is given a
 * status source and a fetch source built from the same scope, item type and ids. A camera
 * permission requester is created with the view, retried on start, stopped on stop, and started
 * with a result code from the presenter. Selection lives in the adapter, which outlives the view
 * and is saved and restored through instance state while action mode is open.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.widget.GridView;

import java.io.File;

public abstract class PhotoDocFragment extends BaseScanFragment
		implements PhotoDocView, CameraHost, ScanCallbacks {

	/**
	 * These fields are package-visible so SelectionCallback can hide and show the button, clear
	 * the action mode and read the adapter's selection.
	 */
	ActionButton addButton;
	ActionMode actionMode;
	PhotoGridAdapter4 adapter;

	private GridView gridView;
	private CameraLauncher.CameraPermissionRequester lifecycleHelper;
	private TaskHeaderView2 photoView;

	public PhotoDocFragment(String id) {
		super(id);
	}

	protected ScanPresenter2 onCreatePresenter(Bundle savedInstanceState) {
		return createPresenter(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.photodoc_layout;
	}

	protected PhotoDocPresenterContract createPresenter(Bundle savedInstanceState) {
		Bundle args = getArgs();
		int scope = args.getInt("scope");
		int itemType = args.getInt("itemType");
		long[] ids = args.getLongArray("ids");
		boolean multiSelect = args.getBoolean("multiSelect", false);
		// Scope 2 gets PhotoPresenterImpl2 and any other scope gets PhotoDocPresenter. Both keep
		// the screen open when the optional "multiSelect" flag is set; it defaults to false.
		if (scope == 2) {
			return new PhotoPresenterImpl2(this,
					createDataSource(scope, itemType, ids),
					createFetchSource(scope, itemType, ids),
					new GlobalTaskProvider(),
					new DefaultTaskProvider()
			).setKeepOpen(multiSelect);
		} else {
			return new PhotoDocPresenter(this,
					createDataSource(scope, itemType, ids),
					createFetchSource(scope, itemType, ids),
					new GlobalTaskProvider(),
					new DefaultTaskProvider()
			).setKeepOpen(multiSelect);
		}
	}

	protected abstract BulkReadable createFetchSource(int scope, int itemType, long[] ids);

	/**
	 * Only scope 2 with item type 2 or 3 builds a provider here, using the first id, so ids must
	 * hold at least one entry. Every other pair, such as scope 2 with item type 5, falls through
	 * to AdapterFactory.
	 */
	private StatusSource createDataSource(int scope, int itemType, long[] ids) {
		switch (scope) {
			case 2:
				switch (itemType) {
					case 2:
						return new RemoteHeaderProvider(getContext(), new RowId(ids[0]));
					case 3:
						return new PackageStatusProvider2(getContext(), new RowId(ids[0]));
				}
		}
		return AdapterFactory.create(getContext(), scope, itemType, ids);
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		// The selection is saved only while action mode is open and at least one item is selected.
		if (actionMode != null && adapter.hasSelection()) {
			state.putLongArray("selection", adapter.getSelectedIds());
		}
		super.onSaveInstanceState(state);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleHelper = new CameraLauncher.CameraPermissionRequester(this);
		photoView = new TaskHeaderView2(getView());
		addButton = (ActionButton) findViewById2(R.id.photodoc_action_add_photo);
		addButton.setOnClickListener(new PhotoDocAddPhotoClickListener(this));
		gridView = (GridView) findViewById2(R.id.photodoc_gridview);
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE_MODAL);
		gridView.setMultiChoiceModeListener(new SelectionCallback(this));
		// The adapter is reused when the view is rebuilt, so its items and selection survive for
		// as long as the fragment lives.
		if (adapter == null) {
			adapter = new PhotoGridAdapter4(getContext());
		}
		gridView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);
		// This runs after onViewCreated, so the adapter already exists when the saved selection is
		// reapplied.
		if (state != null) {
			long[] selected = state.getLongArray("selection");
			if (selected != null) {
				adapter.selectIds(selected);
				if (actionMode != null) {
					actionMode.setTitle(String.valueOf(selected.length));
				}
			}
		}
	}

	@Override
	public void onStart() {
		postMessage(R.string.photodoc_title);
		// The requester is retried before the superclass's onStart runs.
		lifecycleHelper.retry();
		super.onStart();
	}

	@Override
	public void onStop() {
		lifecycleHelper.stop();
		super.onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		((PhotoDocPresenterContract)presenter).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroyView() {
		// Only the grid releases the adapter. The field keeps it for the next view.
		gridView.setAdapter(null);
		super.onDestroyView();
	}

	@Override
	public void onStatusChanged(final TaskHeader2 header) {
		photoView.onStatusChanged(header);
	}

	@Override
	public void hideUploading() {
		// Also reached from SelectionCallback.onDestroyActionMode. That method clears actionMode
		// first, so dismissActionMode does nothing in that case and only the selection is cleared.
		dismissActionMode();
		adapter.clearSelection();
	}

	@Override
	public void showUploading() {
		adapter.clearItems();
	}

	private void dismissActionMode() {
		if (actionMode != null) {
			actionMode.finish();
			actionMode = null;
		}
	}

	@Override
	public void addPhotoView(PhotoItem2 view) {
		adapter.addItem(view);
	}

	@Override
	public void removePhotoView(long photoId) {
		adapter.removeItem(photoId);
	}

	@Override
	public File getPhotoDirectory() {
		// Photos are stored in the app's private files directory.
		return getActivity().getFilesDir();
	}

	@Override
	public void showImageError() {
		showToast(getString(R.string.error_capturing_image));
	}

	@Override
	public void showMinCountError() {
		showToast(getString(R.string.photodoc_min_violated));
	}

	@Override
	public void showMaxCountError() {
		showToast(getString(R.string.photodoc_max_violated));
	}

	@Override
	public void showDiscardDialog() {
		showToast(getString(R.string.photodoc_revert_changes));
	}

	@Override
	public void hideCaptureButton() {
		// Shows the missing-camera dialog. showCaptureButton shows the variant used when the
		// camera is mandatory.
		showDialogSimple(getString(R.string.error_missing_camera), null, null);
	}

	@Override
	public void showCaptureButton() {
		showDialogSimple(getString(R.string.error_missing_camera_mandatory), null, null);
	}

	@Override
	public void setResultCode(int resultCode) {
		// Passes the presenter's result code to the permission requester, the same requester that
		// is retried in onStart and stopped in onStop.
		lifecycleHelper.start(resultCode);
	}

	@Override
	public void onResult(Integer value) {
		((PhotoDocPresenterContract)presenter).onUploadResult(value);
	}

	/**
	 * Forwards to the presenter's onAddClicked. reload likewise forwards to onSaveClicked.
	 */
	@Override
	public void dismiss() {
		((PhotoDocPresenterContract)presenter).onAddClicked();
	}

	@Override
	public void reload() {
		((PhotoDocPresenterContract)presenter).onSaveClicked();
	}

	/**
	 * Returns the runtime class name, so each subclass reports its own name.
	 */
	@Override
	public String getLabel() {
		return getClass().getName();
	}

}
