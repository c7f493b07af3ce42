/*
 * Loads the chosen stops, merges them into one StopDetail and hands it to the view. onCreate runs
 * the search on the threads scheduler, maps the SearchResult through DetailsMapper2 into
 * buildDetails, and delivers the result on the second scheduler to DetailsLoadCallback.
 * buildDetails folds every entry into a single summary, a cash-on-delivery list, an address,
 * freight terms and per-slot package totals. The subscription is held in a CompositeSubscription
 * that onDestroy clears, and row clicks are passed back to the view.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.joda.time.DateTimeZone;
import rx.Scheduler;

public class StopDetailsPresenter extends BasePresenter3<StopDetailView>
		implements InstructionListView {

	private final boolean includeAll;
	private final List<Long> stopIds;
	private final SearchSource stopLoader;
	private final CompositeSubscription disposables;
	private final SubscribeSchedulerProvider threads;
	private final ObserveSchedulerProvider retryPolicy;
	private final DataProvider.AdditionalFeatureRepository settings;

	StopDetailsPresenter(boolean includeAll, StopDetailView view, List<Long> stopIds, SearchSource stopLoader, DataProvider settings, SubscribeSchedulerProvider threads, ObserveSchedulerProvider retryPolicy) {
		super(StopDetailsPresenter.class.getName(), view);
		this.disposables = new CompositeSubscription();
		this.includeAll = includeAll;
		this.stopIds = stopIds;
		this.stopLoader = stopLoader;
		this.settings = settings.additionalFeatures();
		this.threads = threads;
		this.retryPolicy = retryPolicy;
	}

	@Override
	public void onCreate(Bundle state) {
		// "DISPLAY" and includeAll are passed to the search unchanged.
		Single rawValues = stopLoader
				.searchItems(stopIds, includeAll, "DISPLAY");
		Single mappedValues = Single.create(
				new SingleOnSubscribeMap(rawValues, new DetailsMapper2(this)));
		Scheduler scheduler = threads.getScheduler();
		// A scalar Single is scheduled directly; any other Single is wrapped in SingleSubscribeOn.
		// In both cases the search and the mapping run on the threads scheduler, and the result
		// arrives on the retryPolicy scheduler.
		disposables.add((mappedValues instanceof ScalarSynchronousSingle
				? ((ScalarSynchronousSingle) mappedValues).scalarScheduleOn(scheduler)
				: Single.create(new SingleSubscribeOn(mappedValues, scheduler)))
				.observeOn(retryPolicy.getScheduler())
				.subscribe(new DetailsLoadCallback(this))
		);
	}

	/**
	 * Needs at least one item entry: the address comes from the first entry, and setNotes writes
	 * to the summary that addSectionStatus creates. The summary and the cash-on-delivery items are
	 * built per entry inside the loop. Notes and package totals use the groups gathered from all
	 * entries.
	 */
	StopDetail buildDetails(SearchResult entries) {
		StopDetail info = new StopDetail();
		List<SearchResult.ItemGroup> groups = new ArrayList<>();
		for (SearchResult.ItemEntry entry : entries.getItems()) {
			addSectionStatus(info, entry);
			groups.addAll(entry.groups);
			for (SearchResult.ItemGroup pack : entry.groups) {
				addItemSummary(info, pack);
			}
		}
		setNotes(info, groups);
		setSectionDetails(info, entries.getItems().get(0));
		addGroupSummaries(info, groups);
		return info;
	}

	private void addGroupSummaries(StopDetail info, List<SearchResult.ItemGroup> groups) {
		// The key is the slot boxed as an Integer, so lookups with the same int find the same
		// page.
		Map<Number, ContainerPage> summaries = new HashMap<>();
		ContainerPage summary;
		List<ItemKey> totals;
		for (SearchResult.ItemGroup grouping : groups) {
			MediaItem pack = grouping.item;
			int type = pack.getSlot();
			summary = summaries.get(type);
			if (summary == null) {
				summary = new ContainerPage()
						.setPageSize(pack.getSlot())
						.setItems(new ArrayList<>());
			}
			// Each group adds its track number to the page index and one to the page count. Two
			// slot-5 groups with track numbers 2 and 3 add 5 to the index and 2 to the count, and
			// a ref "A" counted 1 and then 4 ends up as a single key "A" with count 5.
			summary.setPageIndex(summary.getPageIndex() + pack.getTrackNo());
			summary.setPageCount(summary.getPageCount() + 1);
			totals = summary.getItems();
			for (CountedIds item : grouping.refs) {
				ItemKey shipItem = new ItemKey()
						.setLabel(item.getName())
						.setCount(item.getCount());
				// contains and indexOf match by label through ItemKey.equals, and the matched key
				// is updated in place.
				if (totals.contains(shipItem)) {
					ItemKey total = totals.get(totals.indexOf(shipItem));
					total.setCount(shipItem.getCount() + total.getCount());
				} else {
					totals.add(shipItem);
				}
			}
			summary.setItems(totals);
			summaries.put(type, summary);
		}
		info.setPackages(summaries.values());
	}

	private void addItemSummary(StopDetail detail, SearchResult.ItemGroup pack) {
		MediaItem summary = pack.item;
		Integer quantity = summary.getPlayCount();
		if (detail.getItems() == null) {
			detail.setItems(new ArrayList<>());
		}
		// A group without a play count adds nothing, but the list is still created, so getItems is
		// non-null after any group has been processed.
		if (quantity != null) {
			detail.getItems().add(new CashOnDelivery()
					.setNote(summary.getOwner())
					.setCurrencyCode(summary.getDisplayName())
					.setAmount(quantity.intValue())
					.setTitle(summary.getTagline())
					.setPaymentType(summary.getKeywords())
			);
		}
	}

	private void setSectionDetails(StopDetail info, SearchResult.ItemEntry stop) {
		Stop test = stop.entry;
		Address address = new Address()
				.setLongitude(test.getLongitude())
				.setContactName(test.getContactName())
				.setCode(test.getCategory())
				.setCity(test.getCity())
				.setZone(test.getZone())
				.setStreet(test.getStreet())
				.setNote(test.getNote())
				.setPhone(test.getPhone())
				.setCountry(test.getCountry())
				.setPostalCode(test.getPostalCode());
		info.setAddress(address);
	}

	private void addSectionStatus(StopDetail info, SearchResult.ItemEntry stop) {
		StopSummary status = info.getSummary();
		Stop detail = stop.entry;
		// The signer starts as the stop's getToTime2 value and is replaced by the record's signer
		// when a record exists.
		StopSummary status2 = new StopSummary()
				.setAttributes(detail.getAttributes())
				.setSigner(detail.getToTime2())
				.setToTime2(ItemMapper5.buildSortedItems(settings, stop.prices));
		OptionalRecord entry = stop.detail;
		// stops without a record count as completed
		boolean mergedCompleted = true;
		if (entry != null) {
			if (entry.getProcessingTime() != null) {
				DateTime value = entry.getProcessingTime();
				// The instant is reread in the device's default time zone and kept as a local
				// date-time. The waiting start and from time are converted the same way.
				DateTimeValue customTz = new DateTimeValue(value.getMillis(), DateTimeZone.getDefault());
				status2.setProcessingTime(new LocalDateTimeValue(
						customTz.getMillis(), customTz.chronology));
			}
			if (entry.getWaitingStart() != null) {
				DateTime value = entry.getWaitingStart();
				DateTimeValue customTz = new DateTimeValue(value.getMillis(), DateTimeZone.getDefault());
				status2.setWaitingStart(new LocalDateTimeValue(
						customTz.getMillis(), customTz.chronology));
			}
			// Statuses 1, 2 and 4 mark the stop as completed. Any other status in a record marks
			// it as not completed.
			switch (entry.getStatus()) {
				case 1:
				case 2:
				case 4:
					mergedCompleted = true;
					break;
				default:
					mergedCompleted = false;
					break;
			}
			status2.setSigner(entry.getSigner());
			if (entry.getFromTime() != null) {
				DateTime value = entry.getFromTime();
				DateTimeValue customTz = new DateTimeValue(value.getMillis(), DateTimeZone.getDefault());
				status2.setFromTime(new LocalDateTimeValue(
						customTz.getMillis(), customTz.chronology));
			}
		}
		status2.setCompleted(mergedCompleted);
		// The first entry becomes the summary and later entries are merged into it, so entry order
		// decides which processing time is kept.
		if (status == null) {
			info.setSummary(status2);
		} else {
			info.setSummary(mergeTimeWindows(status, status2));
		}
	}

	private void setNotes(StopDetail detail, List<SearchResult.ItemGroup> groups) {
		List<String> terms = new ArrayList<>();
		for (SearchResult.ItemGroup pack : groups) {
			String note = pack.item.getPublisher();
			// Null and empty publishers are skipped. Duplicates are kept, in group order.
			if (!TextUtils.isEmpty(note)) {
				terms.add(note);
			}
		}
		detail.getSummary().setFreightTerms(terms);
	}

	/**
	 * Merges s2 into s1, keeping the earliest start and the latest end time.
	 */
	private StopSummary mergeTimeWindows(StopSummary s1, StopSummary s2) {
		// Attributes are combined without duplicates through DisplayFeature.addAllUnique.
		DisplayFeature.addAllUnique(s1.getAttributes(), s2.getAttributes());
		// A null side takes the other side's value. For starts of 09:00 and 08:30 the result is
		// 08:30; for ends of 17:00 and 18:00 it is 18:00.
		if (s1.getStartTime() == null) {
			s1.setStartTime(s2.getStartTime());
		} else if (s2.getStartTime() != null) {
			LocalDateTimeValue candidate = s2.getStartTime();
			LocalDateTimeValue current = s1.getStartTime();
			if (current == null) {
				throw new IllegalArgumentException("Partial cannot be null");
			}
			if (candidate.compareTo(current) < 0) {
				s1.setStartTime(s2.getStartTime());
			}
		}
		if (s1.getEndTime() == null) {
			s1.setEndTime(s2.getEndTime());
		} else if (s2.getEndTime() != null) {
			LocalDateTimeValue candidate = s2.getEndTime();
			LocalDateTimeValue current = s1.getEndTime();
			if (current == null) {
				throw new IllegalArgumentException("Partial cannot be null");
			}
			if (candidate.compareTo(current) > 0) {
				s1.setEndTime(s2.getEndTime());
			}
		}
		// Processing time and waiting start are copied together, and only when s1 has no
		// processing time, so both always come from the same entry.
		if (s1.getProcessingTime() == null) {
			s1.setProcessingTime(s2.getProcessingTime());
			s1.setWaitingStart(s2.getWaitingStart());
		}
		// The merged summary is completed if either side is completed.
		s1.setCompleted(s1.isCompleted() | s2.isCompleted());
		return s1;
	}

	@Override
	public void onDestroy() {
		// Clearing the subscriptions stops a late result from reaching the view after it is
		// destroyed.
		disposables.clear();
		super.onDestroy();
	}

	/**
	 * A single click opens the stop for editing; a long click, handled in onStopLongClicked, shows
	 * it as an item.
	 */
	public void onStopClicked(Address stop) {
		StopDetailView view = this.view;
		view.showStopEdit(stop);
	}

	public void onStopLongClicked(Address stop) {
		StopDetailView view = this.view;
		view.showStopItem(stop);
	}
}
