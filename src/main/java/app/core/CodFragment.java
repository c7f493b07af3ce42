/*
 * Shows the payments for a set of stops: a two-line header, a list of payments and a total when
 * every payment shares one currency. onCreatePresenter reads stop ids and string resource ids from
 * the arguments and builds a CodListPresenter over a StopOrdersSource. That presenter calls back
 * onFilterChanged with the header and onStopSelected with the summary. reload and dismiss forward
 * to the presenter's confirm and dismiss.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class CodFragment extends BaseScanFragment implements StopActionListener, ScanCallbacks {
    private TextView infoView1;
    private TextView subtitleView;
    private View summaryView;
    private TextView totalView;
    private ListView listView;
    private TaskListAdapter adapter;
    private int titleResId;
    private int subTitleResId;

    public CodFragment() {
        super(CodFragment.class.getSimpleName());
    }

    @Override
    protected ScanPresenter2 createPresenter(Bundle savedInstanceState) {
        // onCreatePresenter also fills titleResId and subTitleResId, which onResume later posts.
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        infoView1 = (TextView) findViewById2(R.id.cod_header_txtInfo1);
        subtitleView = (TextView)  findViewById2(R.id.cod_header_txtInfo2);
        summaryView = findViewById2(R.id.cod_cntSummary);
        totalView = (TextView) findViewById2(R.id.cod_txtTotalAmount);
        listView = (ListView) findViewById2(R.id.cod_lstContent);
        // A ColorDrawable of color 0 is fully transparent, so a tapped row shows no highlight.
        listView.setSelector(new ColorDrawable(0));
        // On the first view creation adapter is still null. onStopSelected creates it and attaches
        // it when the first summary arrives.
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        postMessageWithCode(titleResId, subTitleResId);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cod_layout;
    }

    protected CodPresenter onCreatePresenter(Bundle savedInstanceState) {
        // The fragment must have arguments set, with the stop ids stored as a long array under
        // "ids".
        long[] ids = getArguments().getLongArray("ids");
        // Falls back to R.string.cod_title when the argument is absent. subTitleResId falls back
        // to 0, Bundle.getInt's default.
        titleResId = getArguments().getInt("titleResId", R.string.cod_title);
        subTitleResId = getArguments().getInt("subTitleResId");
        PlanService dataSource = new StopOrdersSource(PrimitiveListUtils.toLongList(ids));
        return new CodListPresenter(this, dataSource, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public void onFilterChanged(CodHeaderInfo input) {
        // The header's subtitle goes to the first info line and its title to the second.
        infoView1.setText(input.getSubtitle());
        subtitleView.setText(input.getTitle());
    }

    @Override
    public void onStopSelected(CodSummary model) {
        // The total shows only when every payment matched the first payment's currency. With mixed
        // currencies the whole summary container is hidden.
        if(model.isSameCurrency()) {
            summaryView.setVisibility(View.VISIBLE);
            totalView.setVisibility(View.VISIBLE);
            // The symbol follows the number, e.g. formatTotal "12.34" and symbol "$" give
            // "12.34$".
            String totalText = model.formatTotal() + model.getCurrencySymbol();
            totalView.setText(totalText);
        } else {
            summaryView.setVisibility(View.GONE);
        }

        // Built on the first summary, using the fragment's context.
        if(adapter == null){
            adapter = new TaskListAdapter(getContext());
            listView.setAdapter(adapter);
        }

        adapter.setData(model);
    }

    @Override
    public String getLabel() {
        // The label is the fully qualified class name, while the constructor passes the simple
        // name.
        return CodFragment.class.getName();
    }

    /**
     * Reloading saves through the presenter's confirm rather than refetching data.
     */
    @Override
    public void reload() {
        ((CodPresenter)presenter).confirm();
    }

    /**
     * Forwards to the presenter, which posts a ShowTaskStatus with shown false.
     */
    @Override
    public void dismiss() {
        ((CodPresenter)presenter).dismiss();
    }
}
