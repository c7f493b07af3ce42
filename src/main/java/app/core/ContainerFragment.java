/*
 * Scan fragment with an empty container layout whose presenter works with a logout-reason model
 * passed in through the filter interface. setSelection stores the model and, if a presenter
 * already exists, hands it over at once. createContainerPresenter passes the stored model at
 * creation time, so a model set before the presenter is built still reaches it.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class ContainerFragment
        extends BaseScanFragment
        implements LogoutReasonView, FilterProvider
{
    private LogoutReasonModel presenter2;

    @Override
    protected ScanPresenter2 createPresenter(Bundle bundle)
    {
        return createContainerPresenter(bundle);
    }


    public ContainerFragment()
    {
        super(ContainerFragment.class.getName());
    }


    public static LogoutTask2 createRoute()
    {
        return new LogoutTask2(ContainerFragment.class.getName(), ContainerFragment.class.getName());
    }

    @Override
    public void setSelection(FilterValue value)
    {
        // The cast expects a LogoutReasonModel; any other FilterValue throws ClassCastException
        // here.
        presenter2 = (LogoutReasonModel) value;
        if(presenter != null)
            ((LogoutReasonPresenter)presenter).setModel(presenter2);

    }

    @Override
    public boolean hasSelection()
    {
        // Reports no selection even after setSelection has stored a model.
        return false;
    }



    @Override
    protected int getLayoutResId()
    {
        return R.layout.empty_container_layout;
    }


    protected LogoutReasonPresenter
    createContainerPresenter(
            Bundle bundle)
    {

        return new LogoutReasonPresenterImpl(
                this,
                presenter2,
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

}
