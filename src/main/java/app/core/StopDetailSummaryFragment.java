/*
 * Shows one stop's details as stacked sections inside a content layout; StopDetailsPresenter feeds
 * the data through showDetails. Each section inflates a generic container and fills its inner
 * items layout using row helpers from CodDetailRenderer. A section is added only if its items
 * layout ended up with children. The order is the contact block, then the detail section (signer,
 * processing time, waiting period, time window, cash-on-delivery, freight terms, attributes), then
 * one section per package page. Call and navigation buttons get listeners holding this fragment
 * and the address. showStopItem and showStopEdit start a phone call or a navigation action for an
 * address.
 */
package app.core;

import kam.android.ids.R;
import app.core.DetailResources.OrderLoadingResources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

public class StopDetailSummaryFragment extends CodDetailRenderer implements StopDetailView {
	private LinearLayout contentLayout;
	private TextView emptyView;

	public StopDetailSummaryFragment() {
		super(StopDetailSummaryFragment.class.getName());
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.stop_detail_summary_layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Both views must be bound here before showDetails runs, since that method toggles their
		// visibility.
		contentLayout = (LinearLayout) findViewById2(R.id.stop_detail_summary_cntDetails);
		emptyView = (TextView) findViewById2(R.id.stop_detail_summary_txtNoItems);
	}

	protected StopDetailsPresenter buildPresenter(Bundle args) {
		// Stop ids come from the 'ids' long array argument and the flag from 'inProcess'. Both go
		// to the presenter together with fresh service and provider instances.
		List<Long> stopIds = PrimitiveListUtils.toLongList(getArguments().getLongArray("ids"));
		boolean allLoaded = getArguments().getBoolean("inProcess");
		return new StopDetailsPresenter(allLoaded, this,
				stopIds,
				new SearchService(),
				DataProviderLocator.Instance.getDataProvider(),
				new GlobalTaskProvider(),
				new DefaultTaskProvider());
	}

	@Override
	protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
		return buildPresenter(savedInstanceState);
	}

	@Override
	public void showDetails(StopDetail detail) {
		// A null detail shows only the empty text and returns. Otherwise the old section views are
		// removed first, so repeated calls do not stack sections.
		if (detail != null) {
			emptyView.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		contentLayout.removeAllViews();
		addContactSection(detail);
		addDetailSection(detail);
		// getPackages must be non-null here; an empty collection adds no package sections.
		if (detail.getPackages().size() > 0)
			addPackageSummaries(detail.getPackages());
	}

	private void addPackageSummaries(Collection<ContainerPage> packs) {
		for (ContainerPage p : packs) {
			// Inflated with contentLayout as the parent but not attached, so the layout params
			// resolve against it while the section is added only later.
			LinearLayout containerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_container_layout, contentLayout, false);
			LinearLayout itemsLayout = (LinearLayout) containerLayout.findViewById(R.id.detail_generic_item_container_cntItems);

			// The plural resource for the title is chosen from the page size, and its quantity is
			// the page count.
			String title = getContext().getResources().getQuantityString(OrderLoadingResources.Companion.pluralsFor(p.getPageSize()), p.getPageCount());

			LinearLayout itemContainerRow = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_container_2_layout, contentLayout, false);
			// A width of 0 with weight 0.5 splits a row evenly between two items. The same params
			// instance is reused for every item on this page.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			addItem(itemContainerRow, title, String.valueOf(p.getPageCount()), params);
			// Header row: the page count under the size-based title, then the page index under the
			// packages plural.
			addItem(itemContainerRow, getAppResources().getQuantityString(R.plurals.stop_detail_packages, p.getPageIndex()), String.valueOf(p.getPageIndex()), params);
			itemsLayout.addView(itemContainerRow);

			// two items per row
			for (int i = 0; i < p.getItems().size(); i++) {
				// Example: with 5 items, indices 0, 2 and 4 each start a new row, giving rows of
				// 2, 2 and 1 below the header row.
				if (i % 2 == 0) {
					itemContainerRow = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_container_2_layout, contentLayout, false);
					itemsLayout.addView(itemContainerRow);
				}
				String label = p.getItems().get(i).getLabel();
				int count =  p.getItems().get(i).getCount();
				addItem(itemContainerRow, EquipmentTexts.formatReversed(getContext(), label, count), String.valueOf(count), params);
			}

			if (itemsLayout.getChildCount() > 0) {
				contentLayout.addView(containerLayout);
			}
		}
	}

	private void addContactSection(StopDetail detail) {
		LinearLayout containerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_container_layout, contentLayout, false);
		LinearLayout itemsLayout = (LinearLayout) containerLayout.findViewById(R.id.detail_generic_item_container_cntItems);

		final Address address = detail.getAddress();
		// Navigation is offered only for a completed stop and only when at least one
		// NavigationActions plugin is registered; calling needs only completion.
		final boolean showNavigationAction = detail.getSummary().isCompleted() && !PluginRegistry.INSTANCE.getInstances(NavigationActions.class).isEmpty();
		final boolean showCallAction = detail.getSummary().isCompleted();
		String caption = getAppResources().getString(R.string.detail_contact);
		// The address caption is null, so its view is hidden and the contact caption labels the
		// contact sub-block.
		addAddressBlock(itemsLayout, null, caption, address, showNavigationAction, showCallAction);

		if (itemsLayout.getChildCount() > 0) {
			contentLayout.addView(containerLayout);
		}
	}

	protected void addAddressBlock(LinearLayout parent, String caption, String contactCaption, Address address, boolean showNavigation, boolean showCall) {
		// A null address adds nothing, which leaves itemsLayout empty so addContactSection drops
		// its container.
		if (address == null) {
			return;
		}
		LinearLayout blockLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_address_contact_layout, parent, false);
		TextView captionView = (TextView) blockLayout.findViewById(R.id.detail_item_address_contact_txtCaption);
		if (!TextUtils.isEmpty(caption)) {
			captionView.setText(caption);
		} else {
			captionView.setVisibility(View.GONE);
		}
		((TextView) blockLayout.findViewById(R.id.detail_item_address_contact_txtName)).setText(address.getName());
		((TextView) blockLayout.findViewById(R.id.detail_item_address_contact_txtStreet)).setText(address.getStreet());
		// The second street line is shown and filled only when non-empty; otherwise its visibility
		// stays as inflated.
		if (!TextUtils.isEmpty(address.getStreet2())) {
			TextView street2View = (TextView) blockLayout.findViewById(R.id.detail_item_address_contact_txtStreet2);
			street2View.setVisibility(View.VISIBLE);
			street2View.setText(address.getStreet2());
		}
		((TextView) blockLayout.findViewById(R.id.detail_item_address_contact_txtZipCity)).setText(address.getZipCity());
		ImageButton navigationButton = (ImageButton) blockLayout.findViewById(R.id.detail_item_address_contact_btnNavigation);
		if (showNavigation) {
			navigationButton.setOnClickListener(new StopClickListener2(this, address));
		} else {
			navigationButton.setVisibility(View.GONE);
		}
		LinearLayout contactLayout = (LinearLayout) blockLayout.findViewById(R.id.detail_item_address_contact_cntContact);
		// The contact sub-block is hidden when both name and phone are empty. With either one
		// present it is shown, and each empty part is hidden on its own.
		if (TextUtils.isEmpty(address.getContactName()) && TextUtils.isEmpty(address.getPhone())) {
			contactLayout.setVisibility(View.GONE);
		} else {
			contactLayout.setVisibility(View.VISIBLE);
			TextView contactCaptionView = (TextView) contactLayout.findViewById(R.id.detail_item_address_contact_txtContactCaption);
			if (!TextUtils.isEmpty(contactCaption)) {
				contactCaptionView.setText(contactCaption);
			} else {
				contactCaptionView.setVisibility(View.GONE);
			}
			TextView contactNameView = (TextView) contactLayout.findViewById(R.id.detail_item_address_contact_txtContactName);
			if (!TextUtils.isEmpty(address.getContactName())) {
				contactNameView.setText(address.getContactName());
			} else {
				contactNameView.setVisibility(View.GONE);
			}
			TextView phoneView = (TextView) contactLayout.findViewById(R.id.detail_item_address_contact_txtContactPhone);
			ImageButton callButton = (ImageButton) contactLayout.findViewById(R.id.detail_item_address_contact_btnContactCall);
			// The call button needs both a phone number and showCall; without a phone, the number
			// view keeps its inflated text.
			if (!TextUtils.isEmpty(address.getPhone())) {
				phoneView.setText(address.getPhone());
				if (showCall) {
					callButton.setOnClickListener(new ContactCallListener2(this, address));
				} else {
					callButton.setVisibility(View.GONE);
				}
			} else {
				callButton.setVisibility(View.GONE);
			}
		}
		parent.addView(blockLayout);
	}

	private void addDetailSection(StopDetail detail) {
		LinearLayout containerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.detail_item_container_layout, contentLayout, false);
		LinearLayout itemsLayout = (LinearLayout) containerLayout.findViewById(R.id.detail_generic_item_container_cntItems);

		// getSummary, getFreightTerms and getAttributes are dereferenced without checks, so the
		// summary and both of its lists must be set; items may be null.
		StopSummary summary = detail.getSummary();
		addTimeSection(itemsLayout, detail);
		// The start-end row appears when either bound is set, so one of the two may be null.
		if (summary.getFromTime() != null || summary.getToTime() != null)
			addStartEndRow(itemsLayout, summary.getFromTime(), summary.getToTime(), true);
		if (null != detail.getItems() && detail.getItems().size() > 0) {
			addSpace(itemsLayout);
			addCodSection(itemsLayout, detail.getItems());
		}
		if (summary.getFreightTerms().size() > 0) {
			addSpace(itemsLayout);
			addListItem(itemsLayout, getString(R.string.order_detail_freight_terms), summary.getFreightTerms(), null);
		}

		// Attribute views go into a freshly inflated container first, and that container is added
		// only if the renderer produced at least one child.
		AttributeContainer attributeContainer = (AttributeContainer) getLayoutInflater().inflate(R.layout.detail_item_attributes_layout, contentLayout, false);
		new ItemAttributeRenderer().addAttributeViews(getContext(), attributeContainer, summary.getAttributes());
		if (attributeContainer.getChildCount() > 0) {
			addSpace(itemsLayout);
			itemsLayout.addView(attributeContainer);
		}

		// The section is added only when non-empty, but the trailing addSpace runs on the items
		// layout either way.
		if (itemsLayout.getChildCount() > 0)
			contentLayout.addView(containerLayout);

		addSpace(itemsLayout);
	}

	private void addTimeSection(LinearLayout itemsLayout, StopDetail detail) {
		StopSummary summary = detail.getSummary();
		// Each part of the time block that is present is followed by a spacer row.
		if (!StringUtils.isEmpty(summary.getSigner())) {
			addItem(itemsLayout, getString(R.string.signer_title), summary.getSigner(), null);
			addSpace(itemsLayout);
		}

		if (summary.getProcessingTime() != null) {
			addTimeRow(itemsLayout, getString(R.string.stop_processing_time), summary.getProcessingTime());
			addSpace(itemsLayout);
		}

		// The waiting period needs both ends. The value reads 'duration (start - end)': the
		// duration from createListFormatter, followed by each end formatted by
		// DateFormats2.timeFormat.
		if (summary.getWaitingStart() != null && summary.getWaitingEnd() != null) {
			LocalDateTimeValue startDateTime = summary.getWaitingStart();
			LocalDateTimeValue endDateTime = summary.getWaitingEnd();
			final Period period = new Period(startDateTime, endDateTime);
			String valueStr = String.format("%s (%s - %s)",
					createListFormatter().format(period),
					DateFormats2.timeFormat().format(startDateTime),
					DateFormats2.timeFormat().format(endDateTime)
			);
			addIconItem(itemsLayout, R.drawable.ic_waiting_completed_small, getString(R.string.waiting_period_title), valueStr, null);
			addSpace(itemsLayout);
		}
	}

	// formatter for the waiting duration, fields separated by ':'
	private static TimeFormatter createListFormatter() {
		// A new formatter is built on each call. The first field uses the builder's current
		// minimum digits; the minimum is then set to 2 before the field after the ':' separator is
		// appended.
		TimeFormatBuilder builder = new TimeFormatBuilder();
		builder.printZeroSetting = 4;
		builder.appendField(4, builder.minPrintedDigits);
		builder.minPrintedDigits = 2;
		TimeFormatBuilder withSeparator = builder.appendSeparator(":", ":", true);
		withSeparator.appendField(5, withSeparator.minPrintedDigits);
		return withSeparator.toFormatter();
	}

	@Override
	public void showStopItem(Address stop) {
		// Hands the address and this fragment's context to PhoneCallAction, while showStopEdit
		// below hands them to NavigateAction.
		new PhoneCallAction().perform(stop, getContext());
	}

	@Override
	public void showStopEdit(Address stop) {
		new NavigateAction().execute(stop, getContext());
	}
}
