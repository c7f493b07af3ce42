/*
 * Screen where the user reorders the stops of their schedule by dragging rows in a RecyclerView.
 * The current order is captured as a map from stop id to row position. That map is saved across
 * recreation together with a flag that becomes true once any row moves, and it is sent to the
 * presenter whenever the command bar fires. Presenter callbacks show a saved toast, a cancel
 * confirmation, an updates notice or a save-failure dialog. Back is passed on only when the
 * presenter, given the changes flag, allows it.
 */
package app.core;

import android.support.v7.widget.helper.ItemTouchHelper;
import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class UserScheduleActivity extends BaseActivity2 implements RouteListPresenterView {

    private CommandBar commandBar;

    private RouteAdapter adapter;

    /**
     * Becomes true on the first drag move and stays true; it survives recreation through the saved
     * bundle.
     */
    private boolean hasChanges;

    @Override
    protected NavigationPresenter createPresenter(Bundle params) {
        return onCreatePresenter(params);
    }

    public UserScheduleActivity() {
        super(UserScheduleActivity.class.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_schedule_layout;
    }

    protected UserSchedulePresenterContract onCreatePresenter(Bundle savedInstanceState) {
        RouteCountMap sequence = null;
        // After recreation, the saved order and changes flag are restored and the order goes to
        // the presenter. On a first launch the order stays null and the flag stays false.
        if (savedInstanceState != null) {
            sequence = savedInstanceState.getParcelable("sequence");
            hasChanges = savedInstanceState.getBoolean("changes", false);
        }
        SubscribeSchedulerProvider taskProvider = new GlobalTaskProvider();
        ObserveSchedulerProvider defaultProvider = new DefaultTaskProvider();
        ItemRepository4 repository = new ItemRepository4();
        RoutePresenter presenter =
            new RoutePresenter(this, sequence, repository, taskProvider, defaultProvider,
                DataProviderLocator.Instance.getDataProvider());
        return presenter;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Built from the adapter's current rows, so a dragged order survives rotation even when it
        // was never saved.
        outState.putParcelable("sequence", buildSequence());
        outState.putBoolean("changes", hasChanges);
        super.onSaveInstanceState(outState);
    }

    /**
     * Maps each row's stable id to its position; for example, rows with ids 42 and 7 become 42 to
     * 0 and 7 to 1.
     */
    final RouteCountMap buildSequence() {
        RouteCountMap sequence = new RouteCountMap(adapter.getItemCount());
        //order in which items are displayed
        for (int i = 0; i < adapter.getItemCount(); i++) {
            sequence.put(adapter.getItemId(i), i);
        }
        return sequence;
    }

    @Override
    protected void initViews() {
        commandBar = CommandBar.createForActivity(this, new ScheduleStateCallback(this));
        // The adapter is created only once, so a repeated initViews keeps its rows and its move
        // observer.
        if (adapter == null) {
            adapter = new RouteAdapter(new RouteViewHolderFactory());
            // Stable ids make getItemId meaningful, which buildSequence depends on.
            adapter.setHasStableIds(true);
            // A row the touch helper moved leaves changes that back asks about.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    hasChanges = true;
                }
            });
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.user_schedule_lstStops);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.addItemDecoration(new ListDividerDecoration(getContext()));

        RouteTouchCallback callback = new RouteTouchCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // attach the touch helper to the list, detaching it from a previous one first
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public void showRoutes(RouteQuery routeQuery) {
        // Replaces the rows and leaves hasChanges as it was.
        adapter.setItems(routeQuery.getStops());
    }

    @Override
    public void onLoading() {
        showToast(getString(R.string.user_schedule_message_schedule_saved));
    }

    @Override
    public void onLoaded() {
        showConfirmationDialog(getString(R.string.user_schedule_dialog_title_cancel_schedule),
            getString(R.string.user_schedule_dialog_message_cancel_schedule),
            new CancelDialogListener2(this),
            null);
    }

    @Override
    public void onError() {
        showTitledMessageDialog(getString(R.string.user_schedule_dialog_title_updates_received),
            getString(R.string.user_schedule_dialog_message_updates_received),
            null, null);

    }

    @Override
    public void onEmpty() {
        showTwoLineDialog(getString(R.string.dialog_error),
            getString(R.string.user_schedule_dialog_message_save_failed), null, null);
    }

    @Override
    public void selectRoute(long id) {
        // Opens stop detail for this single stop, passed as a one-element ids array.
        Intent intent = MainNavigator.Instance.stopDetail(this);
        intent.putExtra("ids", new long[]{id});
        launchIntent(intent);
    }

    @Override
    public CommandBarItem getState() {
        return commandBar.getItem();
    }

    @Override
    public void setState(CommandBarItem state) {
        commandBar.setItem(state);
    }

    @Override
    public void setEnabled(boolean hidden) {
        commandBar.setHidden(hidden);
    }

    @Override
    public void setVisible(boolean enabled) {
        commandBar.setEnabled(enabled);
    }

    @Override
    public void onBackPressed() {
        // If the presenter returns false, the activity stays open.
        if (((UserSchedulePresenterContract) presenter).onBackPressed(hasChanges)) {
            super.onBackPressed();
        }
    }

    @Override
    public int getThemeResId() {
        return R.style.RioTheme_Process;
    }
}
