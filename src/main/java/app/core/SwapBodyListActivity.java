/*
 * Swap body overview activity whose presenter is a SwapBodyListPresenter fed by a
 * SwapBodyListLoader over the inherited data source.
 */
package app.core;

import android.os.Bundle;

public class SwapBodyListActivity extends SwapBodyOverviewActivity implements SwapbodyOverviewView
{
    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState)
    {
        return onCreatePresenter(savedInstanceState);
    }

    @Override
    protected SwapbodyPresenter onCreatePresenter(Bundle savedInstanceState)
    {
        // The intent's extras, not savedInstanceState, are passed to the presenter, and the
        // instance is also kept in presenter4.
        presenter4 = new SwapBodyListPresenter(this, new SwapBodyListLoader(dataSource),
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                getIntent().getExtras());

        return presenter4;
    }

}
