package app.core;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base screen built from a view presenter and a model, the activity counterpart of
 * BaseMvpFragment: the presenter's layout (getId) is the content view, onHide binds its views once
 * they exist and onShow runs when the screen stops.
 */
public abstract class BaseActivity extends AppCompatActivity implements ContextHolder {

    protected final Logger log;
    protected PresenterCallbacks view;
    protected Marker3 model;

    protected BaseActivity(final String name) {
        this.log = LoggerFactory.getLogger(name);
    }

    protected abstract PresenterCallbacks createView();

    protected abstract Marker3 createModel();

    /**
     * A positive id is set as the theme before the content view is inflated.
     */
    public int getThemeResId() {
        return 0;
    }

    /**
     * True lets the home button of the action bar close the screen.
     */
    protected boolean supportsNavigation() {
        return false;
    }

    /**
     * True registers the screen for its onEventMainThread events while it is resumed.
     */
    protected boolean handlesScanEvents() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        log.debug("Creating activity");
        final int themeResId = getThemeResId();
        if (themeResId > 0) {
            setTheme(themeResId);
        }
        super.onCreate(savedInstanceState);
        this.model = createModel();
        this.view = createView();
        final View content = getLayoutInflater().inflate(this.view.getId(), null);
        setContentView(content);
        // The parent is the window's content frame, in which the view's own command bar lies.
        this.view.attachView(content, (ViewGroup) content.getParent());
        this.view.onHide();
        if (supportsNavigation() && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handlesScanEvents()) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    protected void onPause() {
        if (handlesScanEvents()) {
            EventBus.getDefault().unregister(this);
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.view.onShow();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home && supportsNavigation()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
