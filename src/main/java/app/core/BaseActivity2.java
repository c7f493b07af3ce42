/*
 * Base screen that wraps each subclass layout in a shared frame of toolbar, navigation drawer,
 * progress overlay and notification line, and forwards lifecycle, scan and navigation events to a
 * presenter built by the subclass. onCreate builds the frame, then calls createPresenter,
 * initViews and the presenter's onRestoreState in that order, and onPostCreate then calls
 * onViewsReady. Between onResume and onPause the activity is registered on the default EventBus,
 * the error watcher runs and, when notifications are supported, a session from the first
 * SessionFactory plugin runs. Dialogs and toasts all go through one DialogManager, while setBusy
 * and showMessage swap the main container for the progress container and block touches meanwhile.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseActivity2<P extends NavigationPresenter> extends AppCompatActivity
  implements ActivityView, ProgressListener
{
  /**
   * Set in onCreate from createPresenter and cleared in onDestroy; the lifecycle forwards below
   * dereference it, so it has to stay non-null from onCreate until onDestroy.
   */
  protected P presenter;
  /**
   * Captured in onCreateOptionsMenu for subclasses; it stays null until the options menu has been
   * created.
   */
  protected Menu optionsMenu;
  /**
   * Support action bar from base_toolbar; each use below checks it for null, except
   * disableShowHideAnimation, where the resulting exception is caught.
   */
  protected ActionBar actionBar;
  private RelativeLayout navigationContent;
  private ListView navigationList;
  private TextView userNameText;
  private TextView userTypeText;
  private DrawerLayout drawerLayout;
  /**
   * Built only when showNavigation gets a non-empty list and the drawer is enabled; null
   * otherwise.
   */
  private ActionBarDrawerToggle drawerToggle;
  /**
   * Created at the end of onCreate; it watches only between onResume and onPause.
   */
  private ErrorNotificationWatcher tracker;
  /**
   * Non-null only between onResume and onPause, and only while hasNotificationSupport returns
   * true.
   */
  private ScanSession notificationPresenter;
  private ProgressBar progressBar;
  private TextView progressText;
  private TextView baseProgressText;
  private TextView notificationText;
  /**
   * Paired with mainContainer: setBusy and showMessage give these two opposite visibilities
   * whenever they switch state.
   */
  private View progressContainer;
  private View mainContainer;
  private AtomicInteger pendingOperations = new AtomicInteger(0);

  private Handler handler = new Handler();
  /**
   * Built lazily by populateNavigation and kept for the activity's life; onOptionsItemSelected
   * reads its item count.
   */
  private ItemAdapter navigationAdapter;
  /**
   * Created in onCreate; every dialog and toast method goes through it, and onDestroy dismisses
   * it.
   */
  private DialogManager dialogManager;
  protected final Logger logger;

  /**
   * Names the logger after the runtime subclass, so each screen logs under its own class name.
   */
  protected BaseActivity2()
  {
    this.logger = LoggerFactory.getLogger(getClass().getName());
  }

  /**
   * Uses the given name for the logger instead of the class name.
   */
  protected BaseActivity2(String loggerName)
  {
    this.logger = LoggerFactory.getLogger(loggerName);
  }

  /**
   * Called from onCreate once the frame and the presenter exist, and before the presenter restores
   * its state.
   */
  protected abstract void initViews();

  /**
   * Called once per onCreate with the saved state, which is null on a fresh start; the result must
   * not be null, since onRestoreState is called on it right after initViews.
   */
  protected abstract P createPresenter(Bundle savedInstanceState);

  /**
   * Layout inflated into base_cntView; return 0 or less to leave that area empty.
   */
  protected abstract int getLayoutId();

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    this.logger.debug("Creating activity");
    super.onCreate(savedInstanceState);
    // Pretend there is no hardware menu key so the overflow menu is always shown.
    try {
      ViewConfiguration configuration = ViewConfiguration.get(this);
      // A missing field makes getDeclaredField throw NoSuchFieldException, which the catch below
      // only logs, and creation carries on with the platform's own menu key setting.
      Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
      if (menuKeyField != null) {
        menuKeyField.setAccessible(true);
        menuKeyField.setBoolean(configuration, false);
      }
    } catch (Exception e) {
      this.logger.warn("Failed to set permanent menu!");
    }
    int themeResId;
    if ((themeResId = getThemeResId()) > 0) {
      // Applied before setContentView so that the shared frame and the subclass layout are
      // inflated with this theme.
      setTheme(themeResId);
    }
    // The shared frame is inflated first; every findViewById below looks up an id inside it.
    setContentView(R.layout.base_layout);
    this.dialogManager = DialogManager.create(this);
    this.mainContainer = findViewById(R.id.base_cntMain);
    this.progressContainer = findViewById(R.id.base_cntProgress);
    this.progressText = ((TextView)findViewById(R.id.progress_txtProgressDescription));
    this.baseProgressText = ((TextView)findViewById(R.id.base_txtProgressDescription));
    this.progressBar = ((ProgressBar)findViewById(R.id.base_progress));
    ViewGroup contentView = (RelativeLayout)findViewById(R.id.base_cntView);
    int layoutResId;
    if ((layoutResId = getLayoutId()) > 0) {
      // Inflating with attachToRoot false uses contentView only for the layout params; addView
      // then attaches the inflated root.
      contentView.addView(getLayoutInflater().inflate(layoutResId, contentView, false));
    }
    // actionBar is read only after the toolbar has been installed as the support action bar, so it
    // reflects base_toolbar.
    setSupportActionBar((Toolbar)findViewById(R.id.base_toolbar));
    this.actionBar = getSupportActionBar();
    this.drawerLayout = ((DrawerLayout)findViewById(R.id.base_drawer));
    // The drawer's own view state is not saved, so its open or closed position is not restored on
    // recreation; its lock mode comes from showNavigation, show and hide instead.
    this.drawerLayout.setSaveEnabled(false);
    // Starts with the activity label as title, uppercased by applyTitles, and no subtitle.
    setTitleText(getTitle());
    // Order matters: the presenter exists before initViews, so views can be wired to it, and
    // onRestoreState runs only after the views exist.
    this.presenter = createPresenter(savedInstanceState);
    initViews();
    this.presenter.onRestoreState(savedInstanceState);
    // Created after the presenter; onResume starts it and onPause stops it.
    this.tracker = ErrorNotificationWatcher.create(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState)
  {
    super.onPostCreate(savedInstanceState);
    onViewsReady();
  }

  /**
   * Runs once the views exist and the saved instance state has been restored.
   */
  protected void onViewsReady()
  {
  }

  /**
   * Returning false skips the plugin lookup in onResume and the session stop in onPause; the
   * answer must not change between the two, and onProgress and onDone then have no text view to
   * use.
   */
  protected boolean hasNotificationSupport()
  {
    return true;
  }

  @Override
  public void onProgress(int messageResId)
  {
    // notificationText is looked up only in onResume when notifications are supported.
    this.notificationText.setText(getString(messageResId));
    this.notificationText.setVisibility(View.VISIBLE);
  }

  @Override
  public void onDone() {
    this.notificationText.setText("");
    this.notificationText.setVisibility(View.GONE);
  }

  /**
   * 0 or less keeps the manifest theme; onCreate applies only positive ids.
   */
  public int getThemeResId()
  {
    return 0;
  }

  /**
   * Always installs the placeholder logo drawable; the flag only decides whether the action bar
   * displays it.
   */
  private void updateLogoVisibility(boolean isVisible) {
    if (this.actionBar != null) {
      this.actionBar.setLogo(R.drawable.ic_dummy_logo);
      this.actionBar.setDisplayUseLogoEnabled(isVisible);
    }
  }

  @Override
  protected void onResume() {
    this.logger.debug("Resuming activity");
    super.onResume();
    // registerSticky also delivers at once the latest sticky event of each subscribed type, so a
    // ScanParams or FeatureFlag posted before this screen resumed still gets applied.
    EventBus.getDefault().registerSticky(this);
    this.presenter.onPause();

    if (hasNotificationSupport()) {
      // Only the first registered SessionFactory is used; an empty registry throws
      // ErrorCodeException 2000 out of onResume.
      List plugins = PluginRegistry.INSTANCE.getInstances(SessionFactory.class);
      if (plugins.size() == 0) {
        throw new ErrorCodeException(2000).withDetail("No plugin for notification presenter found!");
      }

      this.notificationPresenter = ((SessionFactory)plugins.get(0)).createSession(this);
      // The text view must be found before onDone, which dereferences it; onDone then clears and
      // hides it before the session starts.
      this.notificationText = ((TextView)findViewById(R.id.base_txtNotification));
      onDone();
      this.notificationPresenter.start();
    }

    this.tracker.startWatching();
  }

  @Override
  protected void onPause() {
    this.logger.debug("Pausing activity");
    // Pairs with registerSticky in onResume, so no events reach this screen while it is paused.
    EventBus.getDefault().unregister(this);
    this.tracker.stopWatching();
    this.presenter.onStart();
    // Must give the same answer as in onResume, because stop is called on the session created
    // there.
    if (hasNotificationSupport()) {
      this.notificationPresenter.stop();
      this.notificationPresenter = null;
    }
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    this.logger.debug("Destroying activity");
    // Dialogs are dismissed before the presenter is torn down; afterwards the presenter field is
    // null.
    this.dialogManager.dismiss();
    this.presenter.onCancel();
    this.presenter = null;
    super.onDestroy();
  }

  @Override
  protected void onStart()
  {
    this.logger.debug("Starting activity");
    super.onStart();
    this.presenter.onStop();
  }

  @Override
  protected void onStop()
  {
    this.logger.debug("Stopping activity");
    this.presenter.onDestroy();
    super.onStop();
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    this.logger.debug("Restoring instance state.");
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    this.logger.debug("Saving instance state.");
    // The presenter writes into the same bundle that createPresenter and onRestoreState receive
    // when the activity is recreated, and it does so before super saves the view state.
    this.presenter.onSaveState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void showNavigation(List<ListItem> items)
  {
    // A non-empty list unlocks the drawer, wires the header and row clicks and fills the list; an
    // empty list locks the drawer closed (mode 1) and shows the logo only when the drawer is
    // disabled.
    if (items.size() > 0) {
      updateLogoVisibility(true);
      if (!isDrawerDisabled()) {
        this.drawerToggle = createDrawerToggle();
        // syncState makes the toggle's indicator match the drawer's current open or closed state
        // before it starts listening.
        this.drawerToggle.syncState();
        this.drawerLayout.addDrawerListener(this.drawerToggle);
      }

      // Lock mode 0 unlocks the drawer for swiping, even when isDrawerDisabled is true and no
      // toggle was built.
      this.drawerLayout.setDrawerLockMode(0);
      ((LinearLayout)findViewById(R.id.base_navigation_cntUser))
        .setOnClickListener(new HostViewListener(this));
      this.userNameText = ((TextView)findViewById(R.id.base_navigation_header_txtUser));
      this.userTypeText = ((TextView)findViewById(R.id.base_navigation_header_txtTypeName));
      this.navigationContent = ((RelativeLayout)findViewById(R.id.base_navigation_cntMain));
      this.navigationList = ((ListView)findViewById(R.id.base_navigation_lstItems));
      // A tap on a row goes through NavigationItemClickListener to onDrawerItemSelected with the
      // row id.
      this.navigationList
        .setOnItemClickListener(new NavigationItemClickListener(this));
      populateNavigation(items);
    } else {
      if (isDrawerDisabled()) {
        updateLogoVisibility(true);
        this.drawerLayout.setDrawerLockMode(1);
      } else {
        updateLogoVisibility(false);
        this.drawerLayout.setDrawerLockMode(1);
      }
    }
  }

  /**
   * When true, no toggle is built and the home button acts as back; a non-empty showNavigation
   * still unlocks the drawer for swiping.
   */
  protected boolean isDrawerDisabled()
  {
    return false;
  }

  protected boolean onDrawerItemSelected(int itemId) {
    // The drawer is closed before the row id goes to the presenter, and the presenter's answer is
    // returned unchanged.
    this.drawerLayout.closeDrawer(this.navigationContent);
    return this.presenter.selectNavigationItem(itemId);
  }

  protected void populateNavigation(List<ListItem> items) {
    // Relies on userNameText, userTypeText and navigationList, which only showNavigation sets, so
    // this must run after it. The header shows the session's nickname and city, and each line is
    // hidden when its text is empty; a profile without a city shows only the nickname.
    UserProfile profile = SessionManager.Instance.getSessionSnapshot();
    String nickname = profile.getNickname();
    String typeName = profile.getCity();
    this.userNameText.setText(nickname);
    this.userNameText.setVisibility(StringUtils.isEmpty(nickname) ? View.GONE : View.VISIBLE);
    this.userTypeText.setText(typeName);
    this.userTypeText.setVisibility(StringUtils.isEmpty(typeName) ? View.GONE : View.VISIBLE);

    // The adapter is created and attached once; later calls only replace its items.
    if (this.navigationAdapter == null) {
      this.navigationAdapter = new ItemAdapter(this);
      this.navigationList.setAdapter(this.navigationAdapter);
    }

    this.navigationAdapter.setItems(items);
  }

  private ActionBarDrawerToggle createDrawerToggle() {
    // 0 is passed for both the open and the close accessibility description resources.
    return new ActionBarDrawerToggle(this, this.drawerLayout, 0, 0);
  }

  public void onEventMainThread(ScanParams scanParams) {
    // Timeout and mode are passed on as string resource ids. Non-positive values clear the title
    // or subtitle. The sticky event is removed, as the FeatureFlag's below, so that a later screen's
    // sticky registration does not take this screen's title.
    EventBus.getDefault().removeStickyEvent(scanParams);
    setTitleAndSubtitleRes(scanParams.getTimeout(), scanParams.getMode());
  }

  public void onEventMainThread(FeatureFlag featureFlag) {
    EventBus.getDefault().removeStickyEvent(featureFlag);
    // The flag drives the overlay: isEnabled true shows the progress container, false restores the
    // main content.
    setBusy(featureFlag.isEnabled());
  }

  public void onEventMainThread(ScanEvent scanEvent) {
    this.logger.info("Action 'BARCODE_SCANNED' performed ({}).", scanEvent);
    // Every scan reaches the presenter on the main thread, after being logged.
    this.presenter.onBarcode(scanEvent);
  }

  public void onEventMainThread(ScanNotAllowedEvent scanNotAllowedEvent) {
    this.logger.debug("Action 'BARCODE_SCANNED' not allowed ({}).", scanNotAllowedEvent);
    // A refused scan only produces a short toast; the presenter is not told.
    showToast(getString(R.string.scan_not_allowed));
  }

  public void setTitleRes(int titleResId) {
    // A non-positive id clears both title and subtitle, not just the title.
    if (titleResId > 0)
      applyTitles(getString(titleResId), null);
    else
      applyTitles(null, null);
  }

  public void setTitleAndSubtitleRes(int titleResId, int subtitleResId)
  {
    // Each id is resolved on its own; for example, a positive title id with subtitle 0 sets the
    // title and clears the subtitle.
    applyTitles(titleResId > 0 ? getString(titleResId) : null, subtitleResId > 0 ? getString(subtitleResId) : null);
  }

  private void setTitleText(CharSequence title) {
    applyTitles(title, null);
  }

  private void applyTitles(CharSequence title, CharSequence subtitle)
  {
    // Null or empty text clears its line; any other text is shown uppercased in the default
    // locale, so "orders" appears as "ORDERS". Nothing happens when there is no action bar.
    this.logger.trace("Setting title, title={}, subTitle={}.", title, subtitle);
    if (this.actionBar != null) {
      if (!TextUtils.isEmpty(title))
        this.actionBar.setTitle(title.toString().toUpperCase());
      else {
        this.actionBar.setTitle((String) null);
      }
      if (!TextUtils.isEmpty(subtitle))
        this.actionBar.setSubtitle(subtitle.toString().toUpperCase());
      else
        this.actionBar.setSubtitle((String) null);
    }
  }

  /**
   * Each start override calls overridePendingTransition right after the super call, the point
   * where the platform applies it, so every launch from this screen uses the default transition.
   */
  @Override
  public void startActivities(Intent[] intents)
  {
    this.logger.trace("Starting activities, intents={}.", new Object[] { intents });
    super.startActivities(intents);
    applyEnterTransition(null);
  }

  @Override
  public void startActivities(Intent[] intents, Bundle options)
  {
    this.logger.trace("Starting activities with options, intents={}, options={}.", intents, options);
    super.startActivities(intents, options);
    applyEnterTransition(options);
  }

  @Override
  public void startActivity(Intent intent) {
    this.logger.trace("Starting activity, intent={}.", intent);
    super.startActivity(intent);
    applyEnterTransition(null);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    this.logger.trace("Starting activity for result, intent={}, requestCode={}.", intent, Integer.valueOf(requestCode));
    super.startActivityForResult(intent, requestCode);
    applyEnterTransition(null);
  }

  private void applyEnterTransition(Bundle options) {
    // The default transition's animation ids are merged into the caller's options bundle,
    // overwriting the same keys in a passed bundle, and are read back; a missing key reads as 0,
    // which overridePendingTransition takes as no animation.
    Bundle transition = options != null ? options : new Bundle();
    transition.putAll(TransitionAnimations.makeDefaultTransition(this));
    overridePendingTransition(transition.getInt("android:animEnterRes"), transition.getInt("android:animExitRes"));
  }

  private void applyExitTransition() {
    // Used after finishing or going back; the ids from makeNoTransition are applied the same way
    // as on entry.
    Bundle transition = TransitionAnimations.makeNoTransition(this);
    overridePendingTransition(transition.getInt("android:animEnterRes"), transition.getInt("android:animExitRes"));
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.logger.trace("Creating options menu.");
    this.optionsMenu = menu;

    // A null actionBar here makes getClass throw, which disableShowHideAnimation catches and logs.
    disableShowHideAnimation(this.actionBar);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    this.logger.trace("Key down, keyCode={}, event={}.", Integer.valueOf(keyCode), event);
    // When the preference is on, volume up and down post an enabled or disabled FlagOption and
    // are consumed, so the volume does not change.
    if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP) && (DataCapturePrefs.isDataCaptureButtonVolumeEnabled())) {
      EventBus.getDefault().post(new FlagOption().setEnabled(true));
      return true;
    }
    if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) && (DataCapturePrefs.isDataCaptureButtonVolumeEnabled())) {
      EventBus.getDefault().post(new FlagOption().setEnabled(false));
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    this.logger.trace("Back pressed.");
    // The exit transition is applied after super, which may already have finished the activity.
    super.onBackPressed();
    applyExitTransition();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    this.logger.trace("Activity result, requestCode={}, resultCode={}.", Integer.valueOf(requestCode), Integer.valueOf(resultCode));
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    this.logger.debug("Options item selected, id={}.", Integer.valueOf(id));
    switch (id)
    {
    case android.R.id.home:
      // Home acts as back when the drawer is disabled or the navigation list is empty; otherwise
      // the keyboard is hidden and the toggle opens or closes the drawer. With the drawer enabled,
      // a non-empty adapter means showNavigation has built drawerToggle.
      if ((isDrawerDisabled()) || (this.navigationAdapter.getCount() <= 0)) {
        onBackPressed();
      } else {
        KeyboardUtils.hideKeyboard(this, getWindow().getCurrentFocus());
        ActionBarDrawerToggle toggle = this.drawerToggle;
        // Only toggle the drawer while the toggle shows its drawer indicator.
        if ((item != null) && (item.getItemId() == android.R.id.home) && (toggle.isDrawerIndicatorEnabled())) {
          toggle.onOptionsItemSelected(item);
        }
      }
      // Home is reported as handled in both branches, even when the toggle does not act on it.
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public Context getContext()
  {
    // The activity itself serves as the Context for callers of the host interface.
    return this;
  }

  @Override
  public void launchIntent(Intent intent) {
    startActivity(intent);
  }

  @Override
  public void finishWithResult(int resultCode) {
    // setResult has to come before finish for the result to reach the caller; the no-animation
    // exit transition follows finish.
    setResult(resultCode);
    finish();
    applyExitTransition();
  }

  @Override
  public void setResultAndFinish(int resultCode, Intent data) {
    setResult(resultCode, data);
    finish();
    applyExitTransition();
  }
  @Override
  public void launchIntentForResult(Intent intent, int requestCode) {
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void setBusy(boolean isBusy) {
    // A call for the current state is a no-op. Touches are ignored while the progress container
    // is visible.
    if (this.progressContainer.getVisibility() == (isBusy ? View.VISIBLE : View.GONE)) {
      return;
    }

    // Busy makes the window ignore touches, shows the action bar and puts the progress container
    // in place of the main content; not busy hides the action bar and restores touches. Calling
    // setBusy(true) twice sets the flag once, because the second call returns at the check above.
    if (isBusy) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      if (this.actionBar != null)
        this.actionBar.show();
    }
    else {
      if (this.actionBar != null)
        this.actionBar.hide();
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    this.progressContainer.setVisibility(isBusy ? View.VISIBLE : View.GONE);
    this.mainContainer.setVisibility(isBusy ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showMessage(boolean whether, String message) {
    // Same switch as setBusy, plus the progress text. If the overlay is already in the requested
    // state, only the text is replaced, even when hiding, and its visibility stays as it was.
    if (this.progressContainer.getVisibility() == (whether ? View.VISIBLE : View.GONE)) {
      this.progressText.setText(message);
      return;
    }

    if (whether) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      if (this.actionBar != null)
        this.actionBar.show();
    }
    else {
      if (this.actionBar != null)
        this.actionBar.hide();
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }
    this.progressContainer.setVisibility(whether ? View.VISIBLE : View.GONE);
    this.mainContainer.setVisibility(whether ? View.GONE : View.VISIBLE);
    // When showing, an empty message hides the text line, and refresh hides the soft keyboard of
    // the focused view.
    if (whether) {
      this.progressText.setText(message);
      this.progressText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
      refresh();
    }
  }

  private void disableShowHideAnimation(ActionBar bar) {
    ActionBar target = bar;
    try {
      // getDeclaredMethod finds only methods declared on the concrete action bar class, not
      // inherited ones; a missing method or a null bar ends in the catch and is only logged.
      Method method = target.getClass().getDeclaredMethod("setShowHideAnimationEnabled", new Class[] { Boolean.TYPE });
      method.invoke(target, new Object[] { Boolean.valueOf(false) });
    } catch (Exception e) {
      this.logger.warn("Failed to disable show/hide animation!");
    }
  }

  @Override
  public void dismissKeyboard()
  {
    // Only shows the action bar when there is one; the keyboard is hidden by refresh instead.
    if (this.actionBar != null)
      this.actionBar.show();
  }

  @Override
  public void finishActivity()
  {
    // Only hides the action bar; the activity keeps running.
    if (this.actionBar != null)
      this.actionBar.hide();
  }

  /**
   * This and all the dialog and toast methods below delegate to the DialogManager created in
   * onCreate, so they need onCreate to have run.
   */
  public void showCustomDialog(String title, int iconResId, String message, String positiveText, String negativeText, String neutralText, ResultListener listener, ResultCallback callback)
  {
    this.dialogManager.showDialog(title, iconResId, message, positiveText, negativeText, neutralText, listener, callback);
  }

  public void showMessageDialog(String message, ResultListener listener, ResultCallback callback) {
    // Untitled form of showTitledMessageDialog; both end in dialogManager.showInfo.
    showTitledMessageDialog(null, message, listener, callback);
  }

  public void showTitledMessageDialog(String title, String message, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showInfo(title, message, listener, callback);
  }

  public void showActionDialog(String message, ResultListener listener, ResultCallback callback) {
    // showActionDialog and showTwoLineDialog both end in dialogManager.showError, the first with a
    // null title.
    showTwoLineDialog(null, message, listener, callback);
  }

  public void showTwoLineDialog(String title, String message, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showError(title, message, listener, callback);
  }

  public void showSecondaryDialog(String title, String message, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showWarning(title, message, listener, callback);
  }

  public void showSecondaryMessageDialog(String message, ResultListener listener, ResultCallback callback) {
    // showSecondaryMessageDialog and showConfirmationDialog both end in
    // dialogManager.showQuestion, the first with a null title.
    showConfirmationDialog(null, message, listener, callback);
  }

  public void showConfirmationDialog(String title, String message, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showQuestion(title, message, listener, callback);
  }

  public void showListDialog(String title, List<ChoiceItem> choices, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showOptions(title, choices, listener, callback);
  }

  public void showIndexedListDialog(String title, int selectedIndex, List<ChoiceItem> choices, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showOptionsAt(title, selectedIndex, choices, listener, callback);
  }

  public void showThreePartDialog(String title, String message, String detail, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showErrorDetail(title, message, detail, listener, callback);
  }

  protected void showDialogFragment(DialogBuilder2 dialogBuilder) {
    this.dialogManager.show(dialogBuilder);
  }

  public void showDialogWithOptions(ResultCallback callback) {
    // A HostResultListener bound to this activity is supplied here, so the caller passes only the
    // callback.
    this.dialogManager.showBarcodeInput(new HostResultListener(this), callback);
  }

  public void showToast(String message) {
    // Always the short duration; showTimedMessage lets the caller choose with longDuration.
    this.dialogManager.showToast(message, false);
  }

  public void showTimedMessage(String message, boolean longDuration) {
    this.dialogManager.showToast(message, longDuration);
  }

  public void showNumberedDialog(String message, int code, ResultListener listener, ResultCallback callback) {
    this.dialogManager.showErrorCode(message, code, listener, callback);
  }

  @Override
  public void refresh() {
    // Hides the keyboard of the focused view, and does nothing when no view has focus.
    if (getCurrentFocus() != null)
      KeyboardUtils.hideKeyboard(this, getCurrentFocus());
  }

  @Override
  public void show() {  this.drawerLayout.setDrawerLockMode(0); }

  @Override
  public void hide() {
    this.drawerLayout.setDrawerLockMode(1);
  }
}
