/*
 * Scan fragment listing one kind of training, chosen by the "itemType" argument: 0 for the default
 * set, 1 for custom. onViewCreated sets up the adapter, the empty label and the click listener.
 * The presenter's load ends in showItems, and a tap stores the choice through ItemClickListener3.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public
class
    TrainingSelectionFragment
    extends BaseScanFragment
{
    /**
     * Package-visible so ItemClickListener3 can update and read the selection.
     */
    TrainingListAdapter adapter;
    private TextView emptyLabel;

    @Override
    protected ScanPresenter2 createPresenter(Bundle bundle)
    {
        return createTrainingSelectionPresenter(bundle);
    }


    public TrainingSelectionFragment()
    {
        super(TrainingSelectionFragment.class.getName());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new TrainingListAdapter(getContext());
        emptyLabel = (TextView) findView(R.id.tgm_overview_dialog_txtEmpty);
        ListView listView = (ListView) findView(R.id.tgm_overview_dialog_lstFiles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener3(this));
    }



    @Override
    protected int getLayoutResId()
    {
        return R.layout.tgm_overview_layout;
    }


    protected TrainingSelectionPresenter
    createTrainingSelectionPresenter(
            Bundle bundle)
    {
        TrainingSelectionPresenter presenter = null;
        // Requires arguments to be set; an itemType other than 0 or 1 returns null.
        switch (getArguments().getInt("itemType")) {
            case 0:
                presenter = new TrainingSelectionPresenter(
                        this,
                        new GlobalTaskProvider(),
                        new DefaultTaskProvider(),
                        new ItemListLoader2("default"));
                break;
            case 1:
                presenter = new TrainingSelectionPresenter(
                        this,
                        new GlobalTaskProvider(),
                        new DefaultTaskProvider(),
                        new ItemListLoader2("custom"));
                break;
        }
        return presenter;
    }


    public void showItems(List<TrainingItem> items) {
        // Even for an empty list the adapter still receives it, so old rows disappear behind the
        // empty label.
        if (items.size() == 0)
            emptyLabel.setVisibility(View.VISIBLE);
        else
            emptyLabel.setVisibility(View.GONE);
        adapter.setItems(items);
    }
}
