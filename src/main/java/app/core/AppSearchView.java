/*
 * SearchView subclass that restyles its platform parts and turns query events into an Rx stream.
 * findSearchView takes the instance from a menu item's action view and attaches the expand
 * listener. queryObservable installs a listener that feeds a subject. subscribeQueries wraps that
 * stream with a 300 ms debounce on the io scheduler and delivers it on the main thread.
 */
package app.core;

import android.widget.SearchView;

import kam.android.ids.R;
import android.content.Context;
import android.graphics.Color;
import android.view.Menu;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import rx.Scheduler;

@SuppressWarnings("UnusedDeclaration")
public class AppSearchView extends SearchView {

	/**
	 * The menu must hold an item with menuId whose action view is an AppSearchView; otherwise the
	 * lookup or the cast fails.
	 */
	public static AppSearchView findSearchView(final Menu menu, final int menuId, final MenuItem.OnActionExpandListener changeListener) {
		final MenuItem mBtnInbox = menu.findItem(menuId);
		mBtnInbox.setOnActionExpandListener(changeListener);
		return (AppSearchView) mBtnInbox.getActionView();
	}

	public AppSearchView(final Context context) {
		super(context);
		setIconifiedByDefault(false);
		// One try covers every styling step, so the first failure, such as a missing view id or
		// the private cursor field, skips all later steps while the view stays usable.
		try {
			TextView searchTextView = (TextView) findViewById(getContext().getResources().getIdentifier("android:id/search_src_text", null, null));
			searchTextView.setTextColor(Color.WHITE);
			Class<?> textViewClass = TextView.class;
			// Reflection reaches TextView's private cursor drawable field so the cursor uses the
			// app drawable.
			Field mCursorDrawableRes = textViewClass.getDeclaredField("mCursorDrawableRes");
			mCursorDrawableRes.setAccessible(true);
			mCursorDrawableRes.set(searchTextView, R.drawable.search_view_cursor);
			ImageView closeBtn = (ImageView) findViewById(getContext().getResources().getIdentifier("android:id/search_close_btn", null, null));
			closeBtn.setImageResource(R.drawable.ic_action_close);
			ImageView searchButton = (ImageView) findViewById(getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
			searchButton.setImageResource(R.drawable.ic_action_search);
			LinearLayout searchPlate = (LinearLayout) findViewById(getContext().getResources().getIdentifier("android:id/search_plate", null, null));
			searchPlate.setBackgroundResource(R.drawable.search_view_edittext_white);
		} catch (Exception failure) {
			// styling is optional; the search view still works without it
		}
	}

	/**
	 * Subscribes the consumer to search queries, passed through a timed operator and
	 * delivered on the UI scheduler.
	 *
	 * @param consumer the consumer to compute the side effect
	 */
	public Subscription2 subscribeQueries(final Action1<String> consumer) {
		final Observable<String> queries = queryObservable();
		final TimeUnit unit = TimeUnit.MILLISECONDS;
		final Scheduler scheduler = Schedulers.io();
		// A query reaches the consumer only after 300 ms pass with no newer query, so typing "cat"
		// quickly yields just "cat".
		final OperatorDebounceWithTime timedOperator = new OperatorDebounceWithTime<>(300L, unit, scheduler);
		final Observable timedQueries = Observable.create(new OnSubscribeLift(queries.onSubscribe, timedOperator));
		final Scheduler uiScheduler = AndroidSchedulers.mainThread();
		final int bufferSize = RxRingBuffer.SIZE;
		final Observable observedQueries;
		// A scalar observable schedules its single value directly. Any other stream gets an
		// observe-on operator that buffers up to RxRingBuffer.SIZE items before the main thread
		// drains them.
		if (timedQueries instanceof ScalarSynchronousObservable) {
			observedQueries = ((ScalarSynchronousObservable) timedQueries).scalarScheduleOn(uiScheduler);
		} else {
			final OperatorObserveOn schedulerOperator = new OperatorObserveOn<>(uiScheduler, bufferSize);
			observedQueries = Observable.create(new OnSubscribeLift(timedQueries.onSubscribe, schedulerOperator));
		}
		return observedQueries.subscribe(consumer);
	}

	/**
	 * Creates an Observable that triggers a String event on each query event.
	 *
	 * @return an Observable that emits whenever the search view completes a query
	 */
	public Observable<String> queryObservable() {
		// The subject is hot, so queries sent before subscription are lost. Each call also
		// replaces the view's query listener, leaving only the newest subject fed.
		final PublishSubject<String> signal = PublishSubject.create();
		setOnQueryTextListener(new SearchQueryListener(this, signal));
		return signal;
	}

	public static MenuItem.OnActionExpandListener createExpandListener(final AppCompatActivity itemHandle, final SimpleCallback onMenuItemExpanded, final SimpleCallback onMenuItemCollapsed) {
		return new MenuExpandListener(onMenuItemExpanded, onMenuItemCollapsed, itemHandle);
	}
}
