/*
 * Hosts the vehicle check screens in one empty container and swaps in whichever fragment the
 * presenter's state machine asks for. onCreatePresenter builds a ChecklistPresenter with a
 * repository made from the check components and an XML submission writer, plus two scheduler
 * providers. The presenter's machine then calls showContent, which instantiates the fragment class
 * by name, hands it its screen arguments and replaces the container. The last fragment shown is
 * kept so the back key can ask it about unsaved changes.
 */
package app.core;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import kam.android.ids.R;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;


public class ChecklistActivity extends BaseActivity2 implements ChecklistView2, Showable {
    private RecyclerView.Adapter adapter;
    private ChecklistFragmentContract checklistFragment;

    public ChecklistActivity() {
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.empty_container_layout;
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return onCreatePresenter(savedInstanceState);
    }

    /**
     * Because this is protected, a subclass can override it to supply another presenter. The two
     * providers fill the presenter's subscribe and observe scheduler slots, in that order.
     */
    protected ChecklistPresenterContract onCreatePresenter(Bundle savedState) {
        return new ChecklistPresenter(
                savedState,
                this,
                new InspectionRepository(
                        new VehicleCheckComponents(this),
                        new XmlSubmissionWriter()),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    @Override
    public int getThemeResId() {
        // Sets the process theme as a side effect each time the theme id is requested, before the
        // base class returns its id.
        setTheme(R.style.RioTheme_Process);
        return super.getThemeResId();
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.vehiclecheck_title);
    }

    /** Shows the screen's chrome again after an image edit, as show does. */
    @Override
    public void show2() {
        show();
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Until showContent has placed a fragment, back keeps the default behaviour.
        if(checklistFragment == null) {
            super.onBackPressed();
        } else {
            if(checklistFragment.hasUnsavedChanges()) {
                finishWithResult(2);
            }
        }
    }

    @Override
    public void showContent(ClassTag fragmentArgs, ChecklistScreenArgs screenArgs) {
        // The class named by fragmentArgs must both implement ChecklistFragmentContract and extend
        // the support Fragment, or the casts here and below fail.
        checklistFragment = (ChecklistFragmentContract) Fragment.instantiate(this, fragmentArgs.getName());
        checklistFragment.setArgs(screenArgs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes the previous state's fragment, so the container holds only the newest
        // screen under the fixed tag.
        transaction.replace(R.id.empty_container_cntFragment,
                (Fragment) checklistFragment, "vehicleCheckFragment");

        transaction.commit();
    }
}
