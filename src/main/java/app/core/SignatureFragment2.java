/*
 * Hosts the signature step: a summary child fragment, one input panel chosen from a list of
 * SignaturePanel descriptions, a two-line header and a command bar with a rotate action.
 * buildPresenter reads the arguments and selects the first panel. onViewCreated places the summary
 * and calls showPanel, which finds or instantiates the panel fragment by class name and attaches a
 * PanelCallback. When rotation is allowed, the content is turned 180 degrees and the system bars
 * are hidden; the upsideDown flag and one shared handler carry that state through resume, pause
 * and the delayed runnables.
 */
package app.core;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.Fragment;
import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

public class SignatureFragment2 extends BaseScanFragment<PresenterContract>
        implements SignatureView4, ScanCallbacks {

    private TextView infoLine1View;
    private TextView infoLine2View;

    /**
     * Panel fragment currently shown; showPanel sets it, and isRotatable and getSignatures read
     * it, so those need showPanel to have run first.
     */
    protected BaseSignaturePanel currentPanel;
    /**
     * Description of the chosen panel: the first list entry from buildPresenter, restored from
     * saved state on recreation, and changed from the options menu.
     */
    protected SignaturePanel selectedPanel;
    /**
     * Command bar whose item is either the rotate action (action 0) or an empty item (action -1).
     */
    private CommandBarView panelDrawer;
    /**
     * Panels from the inputPanel argument, or a single on-display panel when that argument is
     * absent.
     */
    private List<SignaturePanel> inputPanels;
    private String summaryText;
    private int titleResId;
    private int subTitleResId;
    /**
     * From the isRotatable argument (default true); rotation is offered only when both this flag
     * and the current panel allow it.
     */
    private boolean rotatable;
    /**
     * Shared by hideDelayed and showDelayed; each one clears every pending callback first, so only
     * the latest delayed request runs.
     */
    private final Handler handler = new Handler();
    /**
     * True while the content is rotated 180 degrees; onResume and onPause use it to reapply or
     * undo the system UI changes.
     */
    private boolean upsideDown = false;

    public SignatureFragment2() {
        super(SignatureFragment2.class.getSimpleName());
    }

    @Override
    public PanelHost getSignatures() {
        return getCurrentPanel();
    }

    @Override
    protected PresenterContract createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale from the arguments is applied before super.onCreate, so the configuration is
        // already changed when the base class's creation runs; null or empty selects the default
        // locale.
        applyLocale(getArguments().getString("locale", null));
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rotatable = getArguments().getBoolean("isRotatable", true);
        panelDrawer = new CommandBarView(view, new CommandClickHandler(this));
        infoLine1View = findViewById(R.id.signature_header_txtInfo1);
        infoLine2View = findViewById(R.id.signature_header_txtInfo2);
        // A fresh start adds the summary fragment. On recreation the child fragment manager
        // restores the summary itself, so only the chosen panel description is read back from the
        // saved state.
        if (savedInstanceState == null)
            showSummary(summaryText);
        else
            selectedPanel = savedInstanceState.getParcelable("currentSignaturePanel");

        showPanel(selectedPanel);
        // The input container stays invisible until dismiss2 makes it visible.
        View animationLayout = findViewById(R.id.signature_cntInput);
        animationLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the content was left rotated, the rotate button and full-screen system UI are
        // reapplied on return.
        if (upsideDown) {
            showRotateButton();
            hideSystemUi(300);
        }
        postMessageWithCode(titleResId, subTitleResId);
        EventBus.getDefault().post(new SystemUiEvent().resumed());
    }

    @Override
    public void onPause() {
        // System bars are restored before pausing when the content was rotated; with a zero delay,
        // showSystemUi reaches finishActivity at once through hideDelayed.
        if (upsideDown) {
            showSystemUi(0);
        }
        EventBus.getDefault().post(new SystemUiEvent().paused());
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Passing null resets the configuration to the default locale when the view goes away.
        applyLocale((String) null);
        super.onDestroyView();
    }

    /**
     * Flips orientation: rotated content goes to ToUser, and upright content goes to ToCustomer.
     */
    protected void updateRotation() {
        applyOrientation(upsideDown ? Orientation.ToUser : Orientation.ToCustomer);
    }

    /**
     * upsideDown is cleared first, so only ToCustomer leaves it set. ToCustomer turns the content
     * container 180 degrees and hides the system UI after 300 ms; ToUser sets rotation 0 and shows
     * the system UI after 300 ms.
     */
    protected void applyOrientation(Orientation orientation) {
        float rotation=0;
        upsideDown = false;

        if (orientation == Orientation.ToCustomer) {
            rotation = 180;
            upsideDown = true;
            hideSystemUi(300);
        } else {
            showSystemUi(300);
        }
        RelativeLayout contentLayout = findViewById(R.id.signature_cntContent);
        contentLayout.setRotation(rotation);
    }

    /**
     * Schedules showDelayed with the same delay, then sets full-screen flags on the fragment's
     * root view at once. KitKat and later also get sticky immersive mode; older versions get only
     * the fullscreen and layout flags. Without a view, only the delayed call is made.
     */
    private void hideSystemUi(long delay) {
        showDelayed(delay);

        View decorView = getView();
        if (decorView != null) {
            int mode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                mode = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            else
                mode = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(mode);
        }
    }

    /**
     * Schedules hideDelayed with the given delay, then clears all system UI flags on the root view
     * if there is one.
     */
    private void showSystemUi(long delay) {
        hideDelayed(delay);

        View decorView = getView();
        if (decorView != null) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * After the delay, HidePanelRunnable calls finishActivity; a delay of 0 or less calls it right
     * away. Any pending handler callback, including one from showDelayed, is dropped first.
     */
    public void hideDelayed(long delay) {
        handler.removeCallbacksAndMessages(null);
        if (delay > 0)
            handler.postDelayed(new HidePanelRunnable(this), delay);
        else
            finishActivity();
    }

    /**
     * Counterpart of hideDelayed: after the delay ShowPanelRunnable calls dismissKeyboard, and a
     * delay of 0 or less calls it at once; earlier pending callbacks are dropped.
     */
    public void showDelayed(long delay) {
        handler.removeCallbacksAndMessages(null);
        if (delay > 0)
            handler.postDelayed(new ShowPanelRunnable(this), delay);
        else
            dismissKeyboard();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("currentSignaturePanel", selectedPanel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds one item per panel, and only when there is more than one panel; the item id is the
     * panel's title resource id and its text is the subtitle resource. While the presenter is
     * active, panels titled with the on-display or on-document action id are left out.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (inputPanels.size() > 1) {
            for (SignaturePanel panel : inputPanels) {
                if (presenter.isActive()) {
                    int resId = panel.getTitleResId();
                    if (resId == R.id.signature_action_on_display || resId == R.id.signature_action_on_document) {
                        // the on-display and on-document panels are not offered while active
                    } else {
                        menu.add(Menu.NONE, panel.getTitleResId(), Menu.NONE, panel.getSubTitleResId());
                    }
                } else {
                    menu.add(Menu.NONE, panel.getTitleResId(), Menu.NONE, panel.getSubTitleResId());
                }
            }
        }

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // First input panel whose id matches the menu item, or null.
        List<SignaturePanel> panels = inputPanels;
        Observable source = Observable.create(new OnSubscribeFromIterable(panels));
        SignatureIdFilter filter = new SignatureIdFilter(this, itemId);
        Observable filtered = Observable.create(new OnSubscribeFilter(source, filter));
        BlockingObservable blocking = new BlockingObservable<>(filtered);
        Observable blockingSource = blocking.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(blockingSource, identity));
        OperatorTake takeOne = new OperatorTake<>(1);
        Observable firstOnly = Observable.create(new OnSubscribeLift(mapped.onSubscribe, takeOne));
        OperatorSingle singleOrNull = new OperatorSingle<>(null);
        SignaturePanel panel = (SignaturePanel) blocking.blockForSingle(Observable.create(new OnSubscribeLift(firstOnly.onSubscribe, singleOrNull)));

        // The input switches only when the match differs from the current panel by title id or
        // panel type; otherwise the item goes to the base class.
        if (panel != null && !selectedPanel.equals(panel)) {
            selectedPanel = panel;
            showPanel(selectedPanel);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Instantiates the fragment class named by summaryPanel with this fragment's arguments and
     * puts it in the summary container, tagged with its class name.
     */
    private void showSummary(String summaryPanel) {
        Bundle args = getArguments();
        Fragment fragment = Fragment.instantiate(getContext(), summaryPanel, args);
        getChildFragmentManager().beginTransaction().replace(R.id.signature_cntSummary, fragment, fragment.getClass().getName()).commit();
    }

    /**
     * Reuses a child fragment already tagged with the selected panel's type, otherwise creates
     * one; the lookup uses selectedPanel, which every caller here passes. The new fragment is
     * tagged with its class name, which equals panelType because Fragment.instantiate used that
     * name, so a later call finds it.
     */
    protected void showPanel(SignaturePanel panel) {
        currentPanel = (BaseSignaturePanel) getChildFragmentManager().findFragmentByTag(selectedPanel.getPanelType());

        if (currentPanel == null) {
            // The panel's own argument bundle receives ids and itemType from this fragment's
            // arguments; for the default on-display panel, that bundle is this fragment's argument
            // bundle itself.
            Bundle args = panel.getPanelArgs();
            args.putLongArray("ids", getArguments().getLongArray("ids"));
            args.putInt("itemType", getArguments().getInt("itemType"));
            currentPanel = (BaseSignaturePanel) Fragment.instantiate(getContext(), panel.getPanelType(), args);

            getChildFragmentManager().beginTransaction()
                    .replace(R.id.signature_cntInput, currentPanel, currentPanel.getClass().getName())
                    .commit();
        }
        // Each time a panel is shown, the hint is posted and a new PanelCallback is attached;
        // orientation and the rotate button then follow isRotatable.
        showHint();
        currentPanel.setCallback(new PanelCallback(this));
        if (isRotatable()) {
            applyOrientation(Orientation.ToCustomer);
            showRotateButton();
        } else {
            applyOrientation(Orientation.ToUser);
            hideRotateButton();
        }
    }

    protected void showHint() {
        EventBus.getDefault().post(new TaskReady().setVisible(true).setText(I_(R.string.signature_hint)));
    }

    /**
     * True only when both the current panel and the isRotatable argument allow rotation;
     * currentPanel must already be set.
     */
    protected boolean isRotatable() {
        return currentPanel.isRotatable() && rotatable;
    }

    /**
     * Binds the rotate item (action 0) and posts StatusChange with rotatable true;
     * hideRotateButton binds action -1 and posts false.
     */
    protected void showRotateButton() {
        panelDrawer.bind(new CommandBarItem().setAction(0).setLabel(I_(R.string.action_button_text_rotate)).setIconRes(R.drawable.ic_action_ic_screen_drehen_v2));
        EventBus.getDefault().post(new StatusChange().setRotatable(true));
    }

    protected void hideRotateButton() {
        panelDrawer.bind(new CommandBarItem().setAction(-1));
        EventBus.getDefault().post(new StatusChange().setRotatable(false));
    }

    @Override
    public void showHeader(SignatureHeader signatureHeader) {
        infoLine1View.setText(signatureHeader.getTitle());
        infoLine2View.setText(signatureHeader.getSubtitle());
    }

    public BaseSignaturePanel getCurrentPanel() {
        return currentPanel;
    }

    /**
     * Makes the input container visible; onViewCreated starts it invisible.
     */
    @Override
    public void dismiss2() {
        View view = findViewById(R.id.signature_cntInput);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.signature_layout;
    }

    /**
     * Reads ids, title and subtitle resource ids (the title defaults to signature_title), the
     * summary class name and the panel list. The first panel becomes the selected one, so a
     * supplied list must not be empty. The presenter gets this view and a PendingOrdersQuery over
     * the ids.
     */
    protected PresenterContract buildPresenter(Bundle savedInstanceState) {
        long[] ids = getArguments().getLongArray("ids");

        titleResId = getArguments().getInt("titleResId", R.string.signature_title);
        subTitleResId = getArguments().getInt("subTitleResId");
        summaryText = getArguments().getString("summaryPanel");
        inputPanels = getArguments().getParcelableArrayList("inputPanel");
        // Without an inputPanel list, a single panel is built for SignatureOnDisplayFragment,
        // keyed by the on-display action id and carrying this fragment's arguments.
        if (inputPanels == null) {
            inputPanels = new ArrayList<>();

            inputPanels.add(new SignaturePanel()
                    .setTitleResId(R.id.signature_action_on_display)
                    .setSubTitleResId(R.string.signature_action_onDisplay)
                    .setPanelType(SignatureOnDisplayFragment.class.getName())
                    .setPanelArgs(getArguments()));

        }

        selectedPanel = inputPanels.get(0);

        PendingOrdersQuery repo = new PendingOrdersQuery(PrimitiveListUtils.toLongList(ids));

        return new SignaturePresenter2(this, repo, new GlobalTaskProvider(), new DefaultTaskProvider());
    }

    @Override
    public String getLabel() {
        return SignatureFragment2.class.getName();
    }

    @Override
    public void reload() {
        presenter.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Panels start activities from the host Activity, so results that reach this fragment are
        // passed on to every child fragment that is neither null, removing nor detached.
        super.onActivityResult(requestCode, resultCode, data);

        FragmentManager manager = getChildFragmentManager();
        if (manager == null) return;

        List<Fragment> fragments = manager.getFragments();
        if (fragments == null || fragments.size() == 0)
            return;

        for (Fragment fragment : fragments) {
            if (fragment==null)
                continue;
            boolean isRemoving = fragment.isRemoving();
            boolean isDetach = fragment.isDetached();
            if (isRemoving || isDetach)
                continue;
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void dismiss() {
        presenter.register();
    }

    /**
     * Builds a Locale and writes it, with its layout direction, into the configuration of the
     * Resources from i(). A name without an underscore is a plain language; with one, the text
     * before it is the language and the text after it, minus its first character, is the country.
     */
    private void applyLocale(String localeName) {
        Resources resources = i();
        Configuration configuration = resources.getConfiguration();

        Locale locale;
        if (localeName == null || localeName.length() == 0) {
            locale = Locale.getDefault();
        } else if (localeName.indexOf('_') != -1) {
            String[] lang = localeName.split("_");
            locale = new Locale(lang[0], lang[1].substring(1));
        } else {
            locale = new Locale(localeName);
        }
        configuration.locale = locale;

        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * ToCustomer rotates the content 180 degrees and hides the system bars; ToUser keeps the
     * content upright.
     */
    protected enum Orientation {
        ToUser,
        ToCustomer
    }
}
