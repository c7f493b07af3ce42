/*
 * Shows stop instructions as titled bullet sections, one section per instruction list, or shows a
 * no-items text when there are none. Its presenter is an InstructionListPresenter built from the
 * "ids" and "inProcess" arguments, and showItems fills the view with the lists.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class StopDetailFragment extends DetailItemBuilder implements ShipmentItemsView {

	protected LinearLayout summaryContainer;
	private TextView emptyText;

	public StopDetailFragment() {
		super(StopDetailFragment.class.getName());
	}

	@Override
	protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
		return onCreatePresenter(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		summaryContainer = (LinearLayout) findViewById2(R.id.stop_detail_summary_cntDetails);
		emptyText = (TextView) findViewById2(R.id.stop_detail_summary_txtNoItems);
	}

	@Override
	public void showItems(List<InstructionList> details) {
		// A null list and an empty list both hide the container and show the empty text.
		if (details == null || details.isEmpty()) {
			summaryContainer.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			emptyText.setVisibility(View.GONE);
			summaryContainer.setVisibility(View.VISIBLE);
			// Old sections are removed first, so calling showItems again replaces them rather than
			// appending to them.
			summaryContainer.removeAllViews();
			for (InstructionList detail : details) {
				addSection(detail.getDescription(), detail.getParams());
			}
		}
	}

	public void addSection(String title, List<InstructionList.InstructionParam> items) {
		// Inflated without a parent, and attached to summaryContainer only when its item container
		// has children.
		LinearLayout bulletList = (LinearLayout) getLayoutInflater()
				.inflate(R.layout.detail_item_container_layout, null);
		LinearLayout container = bulletList.findViewById(
				R.id.detail_generic_item_container_cntItems);
		addHeader(container, title);
		for (InstructionList.InstructionParam param: items) {
			// Only the parameter's key is shown; null is passed as the row's first argument.
			addBulletRow(container, null, param.getKey());
		}
		// sections without rows are left out
		if (container.getChildCount() > 0) {
			summaryContainer.addView(bulletList);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.stop_detail_summary_layout;
	}

	protected InstructionListPresenter onCreatePresenter(Bundle savedInstanceState) {
		Bundle args = getArgs();
		// A missing "inProcess" argument reads as false.
		List<Long> ids = PrimitiveListUtils.toLongList(args.getLongArray("ids"));
		boolean inProcess = args.getBoolean("inProcess");
		return new InstructionListPresenter(this,
				ids, inProcess,
				new StopFetcher(),
				new GlobalTaskProvider(), new DefaultTaskProvider());
	}

}
