package app.core;

import android.os.Bundle;

public class SwapBodyListActivity extends SwapbodyOverviewActivity implements SwapbodyOverviewView
{
    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState)
    {
        return createViewModel(savedInstanceState);
    }

    @Override
    protected SwapbodyPresenter createViewModel(Bundle savedInstanceState)
    {
        // The intent extras are passed in as the presenter's saved state; the presenter is kept in
        // presenter4 and also returned.
        presenter4 = new SwapBodyListPresenter(this, new SwapBodyListLoader(dataSource),
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                getIntent().getExtras());

        return presenter4;
    }

}
