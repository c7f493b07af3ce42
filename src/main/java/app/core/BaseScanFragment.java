/*
 * Base fragment that owns a presenter and a DialogManager, and forwards its lifecycle, saved state
 * and EventBus scan events to the presenter. onCreate builds the DialogManager from the activity
 * and then the presenter. onViewCreated hands the presenter its saved state, and onDestroy cancels
 * the presenter and drops it, so presenter calls work only between onCreate and onDestroy.
 * Incoming ScanEvent objects reach presenter.onBarcode, and ScanNotAllowedEvent becomes a toast.
 * Dialog and toast helpers pass straight to the DialogManager, and host-level actions go to the
 * activity as an ActivityHost.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.support.v4.app.Fragment;

import kam.android.ids.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base fragment owning a presenter of type P. The hosting Activity must implement ActivityHost, or
 * showMessage, finishActivity and dismissKeyboard throw.
 */
public abstract class BaseScanFragment<P extends ScanPresenter2> extends Fragment implements ScanView2 {

    /**
     * Named after the subclass's tag, so each screen logs under its own name.
     */
    protected final Logger log;

    /**
     * Null before onCreate and after onDestroy; subclasses build it through createPresenter.
     */
    protected P presenter;

    /**
     * Built in onCreate; every dialog and toast helper below goes through it, so they need
     * onCreate to have run.
     */
    private DialogManager component;

    protected BaseScanFragment(String tag) {
        log = LoggerFactory.getLogger(tag);
    }

    @Override
    public void onAttach(Activity activity) {
        log.info("Attaching to activity.");

        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        log.info("Detaching from activity.");

        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        log.debug("Activity created.");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        log.info("Creating fragment");

        super.onCreate(savedInstanceState);
        // getContext returns the activity, which is set because the fragment is attached
        // before onCreate.
        component = DialogManager.create(getContext());
        // Created after the DialogManager, so presenter setup can already show dialogs;
        // savedInstanceState is null on a first creation.
        presenter = createPresenter(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.info("Creating view for fragment");
        // The subclass chooses the layout through getLayoutResId; the presenter first sees the
        // view in onViewCreated.
        return ViewInflater.inflate(inflater, container, getLayoutResId());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        log.trace("View for fragment created");

        super.onViewCreated(view, savedInstanceState);
        // BasePresenter3 turns onRestoreState into onCreate, so presenter setup that needs views
        // runs here; on a first creation it gets a null bundle.
        presenter.onRestoreState(savedInstanceState);
    }

    @Override
    public void onResume() {
        log.info("Resuming fragment");

        super.onResume();
        // Runs after super.onResume, so the fragment is already resumed when the presenter hook
        // fires.
        presenter.onPause();
    }

    protected void postMessage(int messageId) {
        // Sticky, so a subscriber that registers later with registerSticky still gets the last
        // ScanParams posted; messageId goes into the timeout field.
        EventBus.getDefault().postSticky(new ScanParams().setTimeout(messageId));
    }

    protected void postMessageWithCode(int code, int messageId) {
        // Same sticky post, with code in the timeout field and messageId in the mode field.
        EventBus.getDefault().postSticky(new ScanParams().setTimeout(code).setMode(messageId));
    }

    @Override
    public void onStart() {
        log.trace("Starting fragment");

        super.onStart();
    }

    /**
     * The presenter's start hook: in ScanPresenter's names the fragment's resume, pause, stop and
     * destroy reach onPause, onStart, onDestroy and onCancel, which leaves onStop for the start.
     */
    protected void startPresenter() {
        presenter.onStop();
    }

    @Override
    public void launchIntentForResult(Intent intent, int code) {
        // The result comes back through onActivityResult, which here only logs and calls super;
        // subclasses override it to act on the request code.
        startActivityForResult(intent, code);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log.trace("Activity result, requestCode={}, resultCode={}.", requestCode, resultCode);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        log.trace("Pausing fragment.");

        // The presenter hook runs before super.onPause, while the fragment is still resumed.
        presenter.onStart();

        super.onPause();
    }

    @Override
    public void onStop() {
        log.info("Stopping fragment");

        presenter.onDestroy();

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        log.debug("Destroying view.");

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        log.info("Destroying fragment");

        // Detaches the view from the presenter first (BasePresenter3 sets it to null), then drops
        // the presenter; any presenter call after this throws NullPointerException.
        presenter.onCancel();
        presenter = null;

        super.onDestroy();

        // Notified last, after the fragment's own teardown has finished.
        IdleModeListener.notifyFragmentDestroyed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        log.debug("Save instance state.");

        // The presenter writes into outState before super saves the fragment's own state.
        presenter.onSaveState(outState);

        super.onSaveInstanceState(outState);
    }

    public View findView(int id) {
        // getView is null before onCreateView returns and after the view is destroyed, so callers
        // get null rather than an exception.
        if (getView() != null) {
            return getView().findViewById(id);
        }

        return null;
    }

    /*
     * The subclasses reach the view, the arguments, the context, the strings, the resources and
     * the activity under the names of the support library their build inlined.
     */
    public View findViewById2(int id) {
        return findView(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Unchecked cast: the type is checked only where the result is assigned, so assigning a
        // TextView to a Button variable throws ClassCastException there.
        return (T) findView(id);
    }

    protected Bundle aM_() {
        return getArguments();
    }

    protected Bundle getArgs() {
        return getArguments();
    }

    protected Bundle getArgumentBundle() {
        return getArguments();
    }

    protected Context e() {
        return getContext();
    }

    protected String I_(int resId) {
        return getString(resId);
    }

    protected String a(int resId, Object... formatArgs) {
        // The string resource serves as a format pattern, as with String.format.
        return getString(resId, formatArgs);
    }

    /** The loading equipment fragments' names for getString, with and without arguments. */
    protected String resolveString(int resId) {
        return getString(resId);
    }

    protected String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /**
     * The host activity's titles, as the activities set theirs (BaseActivity2).
     */
    protected void setTitleAndSubtitleRes(int titleResId, int subtitleResId) {
        ((BaseActivity2) getActivity()).setTitleAndSubtitleRes(titleResId, subtitleResId);
    }

    protected android.content.res.Resources i() {
        return getResources();
    }

    protected Activity m() {
        return getActivity();
    }


    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showMessage(boolean show, String status) {
        // Throws ErrorCodeException 2000 through getScanHost when the activity is not an
        // ActivityHost.
        getScanHost().showMessage(show, status);
    }

    @Override
    public void setBusy(boolean busy) {
        // A busy state is a message shown or hidden with no status text.
        showMessage(busy, null);
    }

    /**
     * Layout resource inflated in onCreateView.
     */
    protected abstract int getLayoutResId();

    /**
     * Called once per onCreate, after the DialogManager exists; the bundle is null on a first
     * creation.
     */
    protected abstract P createPresenter(Bundle savedInstanceState);

    /**
     * Throws ErrorCodeException 2000 when the activity is not a ActivityHost. That includes when
     * detached, since getActivity() is then null.
     */
    protected ActivityHost getScanHost() {
        if (!(getActivity() instanceof ActivityHost)) {
            throw new ErrorCodeException(2000).withDetail(
                    "Unexpected host for fragment detected, Activity containing this fragment has to implement " + ActivityHost.class.getName());
        }

        return (ActivityHost) getActivity();
    }

    /**
     * Scan Interface
     **/

    @Override
    public Context getContext() {
        // Overrides Fragment.getContext with the activity, which is null while detached, as
        // ScanView2 requires.
        return getActivity();
    }

    public void onEventMainThread(ScanEvent result) {
        // EventBus calls onEventMainThread methods on the main thread; the barcode goes to the
        // presenter unchanged.
        log.info("Action 'BARCODE_SCANNED' performed ({}).", result);

        presenter.onBarcode(result);
    }

    public void onEventMainThread(ScanNotAllowedEvent result) {
        log.debug("Action 'BARCODE_SCANNED' not allowed ({}).", result);

        // BaseScanService and ScanService post ScanNotAllowedEvent instead of a ScanEvent when no
        // subscriber for ScanEvent exists.
        showToast(getString(R.string.scan_not_allowed));
    }

    protected void showDialog(DialogBuilder2 builder) {
        component.show(builder);
    }

    public void showDialog(String title, int icon, String body, String positiveButton, String negativeButton,
                           String neutralButton, ResultListener go, ResultCallback gq) {
        component.showDialog(title, icon, body, positiveButton, negativeButton, neutralButton, go, gq);
    }

    public void showDialogWithTitle(String title, ResultListener go, ResultCallback gq) {
        // The single text becomes the body, with no title.
        showDialogWithBody(null, title, go, gq);
    }

    public void showDialogWithBody(String title, String body, ResultListener go, ResultCallback gq) {
        component.showInfo(title, body, go, gq);
    }

    public void showDialogSimple(String title, ResultListener go, ResultCallback gq) {
        // As above: an error dialog whose only text is the body.
        showDialogButtons(null, title, go, gq);
    }

    public void showDialogButtons(String title, String body, ResultListener go, ResultCallback gq) {
        component.showError(title, body, go, gq);
    }

    public void showConfirmDialog(String title, String body, ResultListener go, ResultCallback gq) {
        component.showQuestion(title, body, go, gq);
    }
    
    public void showChoiceDialog(String title, int selectedItem, List<ChoiceItem> choices, ResultListener go,
                                 ResultCallback gq) {
        component.showOptionsAt(title, selectedItem, choices, go, gq);
    }

    public void showMessageDialog(String title, String message, ResultListener go, ResultCallback gq) {
        // No log string; only the title and message are shown.
        showTitledDialog(null, title, message, go, gq);
    }

    /**
     * The activities' forms of these dialogs (BaseActivity2): a message without a title, and an
     * error with two lines.
     */
    public void showMessageDialog(String message, ResultListener go, ResultCallback gq) {
        showTitledDialog(null, null, message, go, gq);
    }

    public void showTwoLineDialog(String title, String message, ResultListener go, ResultCallback gq) {
        // Same dialog as showDialogButtons, an error with a title and a message.
        showDialogButtons(title, message, go, gq);
    }

    public void showTitledDialog(String logString, String title, String message, ResultListener go, ResultCallback gq) {
        component.showErrorDetail(logString, title, message, go, gq);
    }

    public void showToast(String message) {
        // Plain toast: the strikethrough flag is false.
        component.showToast(message, false);
    }

    public void showToastFlag(String message, boolean strikethrough) {
        component.showToast(message, strikethrough);
    }

    public void showCodedDialog(String title, int code, ResultListener go, ResultCallback gq) {
        component.showErrorCode(title, code, go, gq);
    }

    /**
     * Same ActivityHost check and error code as getScanHost.
     */
    @Override
    public void finishActivity() {
        if (!(getActivity() instanceof ActivityHost)) {
            throw new ErrorCodeException(2000).withDetail(
                    "Unexpected host for fragment detected, Activity containing this fragment has to implement " + ActivityHost.class.getName());
        }

        ((ActivityHost) getActivity()).finishActivity();
    }

    @Override
    public void dismissKeyboard() {
        // Same host check again, before the keyboard is dismissed through the host.
        if (!(getActivity() instanceof ActivityHost)) {
            throw new ErrorCodeException(2000).withDetail(
                    "Unexpected host for fragment detected, Activity containing this fragment has to implement " + ActivityHost.class.getName());
        }

        ((ActivityHost) getActivity()).dismissKeyboard();
    }

    @Override
    public void refresh() {
        // Both the activity and the root view are null once detached; they are passed on as they
        // are.
        KeyboardUtils.refreshKeyboard(getContext(), getView());
    }

    /** The detail sections' names for the fragment's inflater, context, strings and resources. */
    protected LayoutInflater getInflater() {
        return getLayoutInflater();
    }

    public Context getHostContext() {
        return getContext();
    }

    protected String getStringResource(int resId) {
        return getString(resId);
    }

    protected android.content.res.Resources getAppResources() {
        return getResources();
    }

    /**
     * The names the loading equipment screen uses for showDialog and for a string with one
     * format argument.
     */
    public void showFullDialog(String title, int icon, String body, String positiveButton, String negativeButton,
                               String neutralButton, ResultListener go, ResultCallback gq) {
        showDialog(title, icon, body, positiveButton, negativeButton, neutralButton, go, gq);
    }

    protected String getStringWithArg(int resId, String arg) {
        // The single arg is the only format argument.
        return getString(resId, arg);
    }
}
