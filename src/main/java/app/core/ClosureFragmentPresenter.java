/*
 * Connects the activity's lifecycle and the event bus to a ClosurePresenter state machine.
 * onRestoreState creates the machine and starts it with the saved bundle and the ids from
 * taskIdSource. onSaveState persists the machine and onCancel stops it, while back and action
 * clicks are passed straight through. Events that task fragments post on the bus are consumed as
 * sticky events and turned into machine events or host calls.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.os.Bundle;

public class ClosureFragmentPresenter extends BasePresenter<ClosureHost> implements ClosurePresenterContract
{
    private final LongListSource taskIdSource;
    private ClosurePresenter presenter;
    private final SubscribeSchedulerProvider mainScheduler;
    private final ObserveSchedulerProvider backgroundScheduler;

    ClosureFragmentPresenter(ClosureHost view, LongListSource taskIdSource, SubscribeSchedulerProvider mainScheduler, ObserveSchedulerProvider backgroundScheduler)
    {
        super(ClosureFragmentPresenter.class.getName(), view);
        this.taskIdSource = taskIdSource;
        this.mainScheduler = mainScheduler;
        this.backgroundScheduler = backgroundScheduler;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Registration is sticky and happens on pause, and unregistration happens on start. While
        // paused, the handlers below receive posted events, and at registration they get the
        // latest sticky event of each type.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStart()
    {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void onRestoreState(Bundle savedState)
    {
        super.onRestoreState(savedState);
        // A new machine is built on every restore; savedState is null on a first start, which
        // sends the machine to its loading state.
        presenter = new ClosurePresenter(view, mainScheduler, backgroundScheduler);
        BundleStore bundle2 = null;
        if (savedState != null) {bundle2 = new BundleStore(savedState);}
        presenter.initialize(bundle2, taskIdSource.getIds());
    }

    @Override
    public void onSaveState(Bundle outState)
    {
        presenter.persist(new BundleStore(outState));
        super.onSaveState(outState);
    }

    @Override
    public void onCancel()
    {
        presenter.stopIfRunning();
        super.onCancel();
    }

    @Override
    public void onBackClick()
    {
        presenter.onBackClick();
    }

    @Override
    public void onActionButtonClick()
    {
        presenter.onActionButtonClick();
    }

    public void onEventMainThread(ShowTaskStatus event)
    {
        // Each handler removes its sticky event first, so a later registerSticky does not deliver
        // the same event again.
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isNext()) {
            presenter.nextTask();
        } else {
            presenter.previousTask();
        }
    }

    public void onEventMainThread(StatusChange event)
    {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.onTaskSettingsChanged(event);
    }

    public void onEventMainThread(TaskReady event)
    {
        EventBus.getDefault().removeStickyEvent(event);
        presenter.onTaskReady(event);
    }

    public void onEventMainThread(VisibilityChange event)
    {
        EventBus.getDefault().removeStickyEvent(event);
        if (event.isVisible()) {
            view.show();
        } else {
            view.hide();
        }
    }

    public void onEventMainThread(DismissChange event)
    {
        EventBus.getDefault().removeStickyEvent(event);
        // In ClosureActivity, finishActivity shows the action bar and dismissKeyboard hides it.
        if (event.isDismissed()) {
            view.finishActivity();
        } else {
            view.dismissKeyboard();
        }
    }
}
