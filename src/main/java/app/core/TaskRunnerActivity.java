/*
 * Runs a sequence of SyncFragment tasks one after another while a session opens. The task class
 * names come from the FeatureListProvider model, and taskIndex picks the one shown in the view's
 * status container. Each sticky LoadingEvent either advances to the next task or cancels the
 * activity. After the last task, SessionWatcherNotifier runs on the I/O scheduler and its result
 * reaches SessionOpenCallback on the main thread. The index survives recreation through the
 * saved-state bundle, and back presses are swallowed so the sequence cannot be left midway.
 */
package app.core;

import de.greenrobot.event.EventBus;
import android.support.v4.app.FragmentTransaction;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

public class TaskRunnerActivity extends BaseActivity {

    private static final Logger logger = LoggerFactory.getLogger(TaskRunnerActivity.class.getName());

    private ArrayList<String> taskClasses;
    /**
     * Index into taskClasses of the running task. A value equal to the list size means all tasks
     * are done; a negative value means cancelled.
     */
    private int taskIndex = 0;

    @Override
    protected PresenterCallbacks createView() {
        return createTaskProvider();
    }

    @Override
    protected Marker3 createModel() {
        return createTaskList();
    }

    public TaskRunnerActivity() {
        super(TaskRunnerActivity.class.getSimpleName());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // On a fresh start, builds the class list and shows task 0. After recreation only the
            // index is restored here; the list is rebuilt in onRestoreInstanceState, and the
            // fragment manager restores the current fragment.
            loadTaskClasses();
            runNextTask();
        } else {
            taskIndex = savedInstanceState.getInt("indexCurrentTask");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first avoids a double registration, which EventBus rejects. registerSticky
        // then redelivers a LoadingEvent posted while the activity was paused.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EventBus.getDefault().registerSticky(this);
    }


    private void runNextTask() {
        // Example with three tasks: index 0 to 2 shows that task, index 3 finishes the session
        // open, and a negative index cancels.
        if (taskIndex >= 0) {
            if (taskIndex < taskClasses.size()) {
                String runClassName = taskClasses.get(taskIndex);
                // Fragment.instantiate builds the task fragment from its class name, which also
                // serves as the transaction tag.
                SyncFragment target = (SyncFragment) Fragment.instantiate(this, runClassName);
                logger.info(String.format("Starting task %s.", runClassName));
                FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
                tx.replace(((OpenSessionView) view).getStatus(), target, runClassName);
                tx.commit();
            } else {
                logger.info("Tasks for session open finished successful.");
                Observable<Void> stream = SessionWatcherNotifier.notifyStateZeroAsync().runOn(Schedulers.io());
                // A ScalarSynchronousObservable takes its scalar scheduling shortcut, and any
                // other stream is wrapped in OperatorSubscribeOn. In both cases observeOn delivers
                // the result to SessionOpenCallback on the main thread, and errors go to
                // Actions.errorNotImplemented.
                Scheduler mainScheduler = AndroidSchedulers.mainThread();
                // Deliver the result on the main thread
                (stream instanceof ScalarSynchronousObservable
                        ? ((ScalarSynchronousObservable) stream).scalarScheduleOn(mainScheduler)
                        : Observable.create(new OperatorSubscribeOn(stream, mainScheduler)))
                        .observeOn(mainScheduler)
                        .subscribe(new SessionOpenCallback(TaskRunnerActivity.this), Actions.errorNotImplemented());
            }
        } else {
            logger.info("Tasks for session open cancelled.");
            finishCancelled();
        }
    }

    /**
     * Package-private and final, so other classes in the package can end the run with RESULT_OK.
     */
    final void finishOk() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void finishCancelled() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        taskIndex = savedInstanceState.getInt("indexCurrentTask");
        loadTaskClasses();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("indexCurrentTask", taskIndex);
    }


    public void onEventMainThread(LoadingEvent loadingEvent) {
        // The event is removed first; otherwise the next registerSticky in onResume would
        // redeliver it and advance the index a second time.
        EventBus.getDefault().removeStickyEvent(loadingEvent);
        // A failed task cancels the whole sequence, while a successful one moves on to the next
        // index.
        if (loadingEvent.isSuccessful()) {
            taskIndex += 1;
            runNextTask();
        } else {
            finishCancelled();
        }
    }

    @Override
    protected boolean handlesScanEvents() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * Class names are stored rather than classes, because Fragment.instantiate and the saved-state
     * rebuild work with names.
     */
    private void loadTaskClasses() {
        taskClasses = new ArrayList<>();
        for (Class taskClass : ((FeatureListProvider) model).getFeatureClasses()) {
            taskClasses.add(taskClass.getName());
        }
    }

    protected OpenSessionView createTaskProvider() {
        return new OpenSessionPresenter(this);
    }

    protected FeatureListProvider createTaskList() {
        return new FeatureListProvider();
    }

}
