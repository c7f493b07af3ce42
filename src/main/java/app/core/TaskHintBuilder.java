/*
 * Builds hint tasks for orders and packages. It gathers the names linked to each order or package,
 * asks the swap repository whether they are allowed, and collects the ids that pass into one
 * HintTask aimed at StopDetailFragment2. Repositories are fetched once in the constructor from
 * DataProviderLocator and StoreHolder2, which must be set up first. shouldShowHint blocks the
 * calling thread once per item with names.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;
import de.greenrobot.dao.query.Query;

public class TaskHintBuilder implements TaskHintProvider {
	final DataProvider.SwapRepository options;
	final DataStore2.DraftRepository store;
	final DeliveryQueries itemRepository;

	public TaskHintBuilder() {
		options = DataProviderLocator.Instance.getDataProvider().swaps();
		store = StoreHolder2.Instance.getStore().getDraftRepository();
		itemRepository = new DeliveryQueries();
	}

	@Override
	public List<HintTask> buildOrderHints(Map<OptionalRecord, List<Reservation>> entries) {
		// The result is either empty or holds exactly one task. Map keys are ignored; only the
		// value lists are scanned.
		List<HintTask> hintTasks = new ArrayList<HintTask>();
		HintTask HintTask = collectOrderHints(entries.values());
		if (HintTask != null) {
			hintTasks.add(HintTask);
		}
		return hintTasks;
	}

	@Override
	public List<HintTask> buildPackageHints(Map<StopStatus, List<OrderStatus>> entries) {
		List<HintTask> hintTasks = new ArrayList<HintTask>();
		HintTask HintTask = collectPackageHints(entries.values());
		if (HintTask != null) {
			hintTasks.add(HintTask);
		}
		return hintTasks;
	}

	protected HintTask collectOrderHints(Collection<List<Reservation>> entries) {
		List<Long> ids = new ArrayList<Long>();
		for (List<Reservation> values : entries) {
			for (Reservation value : values) {
				List<String> names = collectOrderNames(value);
				if (shouldShowHint(names)) {
					// The createdAt value serves as the order id carried by the hint.
					ids.add(value.getCreatedAt());
				}
			}
		}
		return createHintTask(ids);
	}

	protected HintTask collectPackageHints(Collection<List<OrderStatus>> entries) {
		List<Long> ids = new ArrayList<Long>();
		for (List<OrderStatus> values : entries) {
			for (OrderStatus value : values) {
				List<String> names = collectPackageNames(value);
				if (shouldShowHint(names)) {
					ids.add(value.getId());
				}
			}
		}
		return createHintTask(ids);
	}

	protected HintTask createHintTask(List<Long> ids) {
		HintTask HintTask = null;
		// No task is made for an empty id list, so the build methods then return an empty list.
		// Example: ids [7, 9] give one task whose extras hold "ids" = {7, 9}.
		if (ids.size() > 0) {
			// The fixed package name "hint_task" is the equality key, so all tasks built here
			// compare equal.
			HintTask = new HintTask("hint_task", StopDetailFragment2.class.getName());
			HintTask.getExtras().putLongArray("ids", PrimitiveListUtils.toLongArray(ids));
		}
		return HintTask;
	}

	private List<String> collectOrderNames(Reservation source) {
		ArrayList<String> names = new ArrayList<String>();
		// IdCollector fills names, and the list is returned as soon as subscribe returns, so it
		// holds only what queryPage delivered by then.
		store.queryPage(source.getCreatedAt()).subscribe(new IdCollector(this, names));
		return names;
	}

	private List<String> collectPackageNames(OrderStatus source) {
		List<String> names = new ArrayList<String>();
		Query<Hint> query = itemRepository.getHintQuery();
		// Binds the package id to the first query parameter; empty or null types are skipped.
		query.setParameter(0, source.getId());
		for (Hint item : query.list()) {
			String name = item.getType();
			if (!StringUtils.isEmpty(name)) {
				names.add(name);
			}
		}
		return names;
	}

	private boolean shouldShowHint(List<String> names) {
		// An empty or null name list means no hint, and the repository is not queried.
		if (names != null && names.size() > 0) {
			Observable queried = options.areAllowed(names);
			// Waits for the query and reads its result as a Boolean
			BlockingObservable awaiter = new BlockingObservable<>(queried);
			Observable source = awaiter.o;
			OperatorTake takeOperator = new OperatorTake<>(1);
			Observable limited = Observable.create(new OnSubscribeLift(source.onSubscribe, takeOperator));
			OperatorSingle resultOperator = OperatorSingle.Holder.INSTANCE;
			// Takes the first value areAllowed emits, requires exactly one, and waits for it on
			// the calling thread; the value must be a non-null Boolean for the cast and unboxing.
			if ((Boolean) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(limited.onSubscribe, resultOperator)))) {
				return true;
			}
		}
		return false;
	}
}
