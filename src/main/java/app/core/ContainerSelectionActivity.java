/*
 * Screen that lists containers and returns the tapped one to its caller. initViews binds a
 * ContainerListAdapter to the list and routes taps to the presenter. The presenter is built from
 * the intent extras, a barcode and an id array, along with a package loader and two scheduler
 * providers. It loads the containers and pushes them back through showContainers.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

public class ContainerSelectionActivity extends BaseActivity2 {

	ContainerListAdapter adapter;
	
	public ContainerSelectionActivity() {
		super(ContainerSelectionActivity.class.getName());
	}

	@Override
	public void initViews() {
		this.adapter = new ContainerListAdapter(getContext());
		ListView list = (ListView) this.findViewById(R.id.scanned_item_selection_cntItemList);
		list.setAdapter(this.adapter);
		list.setOnItemClickListener(new ContainerItemClickListener(this));
	}

	@Override
	protected boolean isDrawerDisabled() {
		return true;
	}

	@Override
	public int getLayoutId() {
		return R.layout.scanned_item_selection_layout;
	}

	public void showContainers(List<ContainerInfo> containers) {
		adapter.setContainers(containers);
	}

	@Override
	protected ContainerSelectionPresenter createPresenter(Bundle savedInstanceState) {
		Bundle bundle = this.getIntent().getExtras();
		return new ContainerSelectionPresenter(this, bundle, 
				new PackageInfoLoader(),
				new GlobalTaskProvider(),
				new DefaultTaskProvider());
	}
}
