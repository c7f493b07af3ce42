/*
 * Drives the vehicle check flow through four states, each showing one fragment: LoadingState with
 * VehicleSelectFragment, ReadyState with OverviewFragment, EditState with
 * InspectionOverviewFragment and SummaryState with SignatureFragment. Each state's onEnter gives
 * the view its fragment class and passes the state itself as screen arguments, and the fragment's
 * callbacks call transitionTo to move on. Tasks load asynchronously: startLoadingTasks builds a
 * pipeline from the repository's inspection, and ChecklistLoadObserver stores the resulting
 * taskList before entering the target state. The filter is kept in the session store and the state
 * name in the saved bundle, so restoreState can resume after the activity is recreated.
 */
package app.core;

import android.app.Activity;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import app.core.Observable;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.Subscription2;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeLift;
import app.core.OperatorMerge;
import app.core.OperatorToObservableList;
import app.core.SingleToObservable;
import app.core.ScalarFlatMapOnSubscribe;
import app.core.ScalarSynchronousObservable;
import app.core.ScalarSynchronousSingle;
import app.core.UtilityFunctions;
import rx.Scheduler;

public class ChecklistStateMachine extends PersistSequence {
    private final ChecklistView2 view;
    private final SubscribeSchedulerProvider resourceProvider;
    private final ObserveSchedulerProvider schedulers;
    private final LoadingState loadState;
    private final ReadyState readyState;
    private final EditState editState;
    private final SummaryState summaryState;
    private final InspectionRepository repository;
    /**
     * Kept so onTermination can close a load that is still running.
     */
    private Subscription2 loadSubscription;
    private final SessionStore3 persistence;
    /**
     * Parameters chosen in LoadingState. They are saved to the session store, not to the bundle.
     */
    private CheckParams selectedFilter;

    /**
     * Package-visible so ChecklistLoadObserver can replace it. It is null until the first load
     * succeeds.
     */
    ChecklistTaskList taskList;

    @Override
    public void persist(PersistPayload state) {
        // The payload is cast, so only a BundleStore may be passed here.
        persistState((BundleStore) state);
    }

    ChecklistStateMachine(ChecklistView2 view, InspectionRepository repository, SubscribeSchedulerProvider resourceProvider, ObserveSchedulerProvider schedulers) {
        super(ChecklistStateMachine.class.getName());

        this.view = view;
        this.resourceProvider = resourceProvider;
        this.schedulers = schedulers;

        loadState = new LoadingState(this);
        readyState = new ReadyState(this);
        editState = new EditState(this);
        summaryState = new SummaryState(this);

        this.repository = repository;
        // This store holds the filter (written by writeState) and the token (set by LoadingState);
        // finishWithResult clears it.
        this.persistence = this.repository.createSessionStore();
    }

    /**
     * Picks the state to resume: the saved name when a bundle exists, otherwise the fallback from
     * findStateByName. Every state other than LoadingState needs tasks, so for those the tasks
     * load first and the state is entered on success, while LoadingState is entered at once. For
     * example, a bundle naming ReadyState loads tasks and then enters ReadyState, while no bundle
     * and no valid stored filter enters LoadingState directly.
     */
    public void restoreState(BundleStore bundleStore) {
        BaseState state;

        String previousState = null;
        if (bundleStore != null) {
            previousState = loadPersistedState(bundleStore);
        } else {
            selectedFilter = persistence.getParams();
        }

        state = findStateByName(previousState);

        if (!loadState.getStateName().equals(state.getStateName())) {
            startLoadingTasks(state);
        }
        else {
            startWithState(state);
        }
    }

    /**
     * The given state is entered only by ChecklistLoadObserver once the list arrives; nothing here
     * changes state.
     */
    private void startLoadingTasks(BaseState state) {

        log.info("Loading tasks ...");

        // Expands the inspection into its tasks, maps each to a list item and collects them into one list.
        Single loaded = repository.startInspection(selectedFilter);
        Observable inspections = Observable.create(new SingleToObservable(loaded.onSubscribe));
        ChecklistTaskMapper taskMapper = new ChecklistTaskMapper(this);
        Observable taskObservable;
        // A single-value source takes the scalar shortcut and is flat-mapped straight into its
        // task stream.
        if (inspections.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) inspections;
            taskObservable = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, taskMapper));
        } else {
            // Otherwise each inspection is mapped to an Observable of tasks and these are merged
            // into one stream. A mapped result that is scalar is flattened with the identity
            // function instead.
            Observable mapped = Observable.create(new OnSubscribeMap(inspections, taskMapper));
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                taskObservable = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
            } else {
                OperatorMerge merge = OperatorMerge.Holder.INSTANCE;
                taskObservable = Observable.create(new OnSubscribeLift(mapped.onSubscribe, merge));
            }
        }
        TaskItemMapper itemMapper = new TaskItemMapper(this);
        Observable items = Observable.create(new OnSubscribeMap(taskObservable, itemMapper));
        OperatorToObservableList toList = OperatorToObservableList.Holder.INSTANCE;
        // The finished list is delivered on the observe scheduler.
        Single tasks = Observable.create(new OnSubscribeLift(items.onSubscribe, toList)).toSingle().observeOn(schedulers.getScheduler());
        Scheduler supplyScheduler = resourceProvider.getScheduler();
        // Subscription starts on the resource provider's scheduler. The handle is kept so
        // onTermination can close it.
        loadSubscription = (tasks instanceof ScalarSynchronousSingle ? ((ScalarSynchronousSingle) tasks).scalarScheduleOn(supplyScheduler) : Single.create(new SingleSubscribeOn(tasks, supplyScheduler)))
                .subscribe(new ChecklistLoadObserver(this, state));
    }

    /**
     * Matches the name against the four states. A null or unknown name falls back to ReadyState
     * when the stored filter is valid, and to LoadingState otherwise.
     */
    private BaseState findStateByName(String stateName) {
        BaseState state = null;

        if (loadState.getStateName().equals(stateName)) {
            state = loadState;
        } else if (readyState.getStateName().equals(stateName)) {
            state = readyState;
        } else if (editState.getStateName().equals(stateName)) {
            state = editState;
        } else if (summaryState.getStateName().equals(stateName)) {
            state = summaryState;
        }

        if (state == null) {
            state = loadState;
            if (selectedFilter != null && selectedFilter.isValid()) {
                state = readyState;
            }
        }

        return state;
    }

    /**
     * Builds a list item around an InspectionTask. Title and description come from evaluateFail
     * and evaluatePass in the device language, and each option gets a new answer holder that
     * matches its evaluator type, with its flag or valid marker set when the option has a non-null
     * name. Options with any other evaluator get a null rule.
     */
    ChecklistTask toTask(InspectionTask task) {
        // setTaskData must come first, because setChecked and setRequired write through to the
        // wrapped task.
        ChecklistTask item = new ChecklistTask()
                .setTaskData(task)
                .setTitle(task.evaluateFail(getLocale()))
                .setDescription(task.evaluatePass(getLocale()))
                .setChecked(task.isLocked())
                .setRequired(task.isOptional())
                .setCompleted(task.isRequired());

        for (InspectionItem option : item.getOptions()) {
            ValueHolder rule = null;
            if (option.getEvaluator() instanceof BooleanComparison) {
                rule = new BoolInspection(option.getName());
                ((BoolInspection) rule).setFlag(option.getName() != null);
            }
            else if (option.getEvaluator() instanceof StringMatcher) {
                rule = new ImageInspection();
                ((ImageInspection) rule).setValue(option.getName());
                ((ImageInspection) rule).setValid(option.getName() != null);
            }
            else if (option.getEvaluator() instanceof DateComparison) {
                rule = new DateInspection();
                ((DateInspection) rule).setFlag(option.getName() != null);
            }

            option.setRule(rule);
        }

        // The ordinal of the summary's evaluation of the task is stored as the task's status
        // through setPriority.
        item.setPriority(repository.getSummary().evaluateTask(item.getTaskData()).ordinal());

        return item;
    }

    private String getLocale() {
        // Only the language code of the view's current locale is used, for example "en".
        return view.getContext().getResources().getConfiguration().locale.getLanguage();
    }

    public void stopIfRunning() {
        // The guard makes a call on a machine that is no longer running do nothing.
        if (isRunning()) {
            terminate();
        }
    }

    @Override
    protected void onTermination() {
        super.onTermination();

        // Releases the pending task load together with the machine.
        ResourceCloser.closeAll(loadSubscription);
    }

    private void setFilter(CheckParams filter) {
        this.selectedFilter = filter;
    }

    private void writeState(BundleStore bundleStore) {
        // EditState is saved as ReadyState, because the selected task is not written anywhere, so
        // a recreated flow resumes at the overview.
        if(currentState().equals(editState)) {
            bundleStore.putString("persisted_state", readyState.getStateName());
        } else
        {
            bundleStore.putString("persisted_state", currentState().getStateName());
        }

        // The filter is written to the session store only when one has been chosen.
        if(selectedFilter != null) {
            persistence.setParams(selectedFilter);
        }
    }

    private String loadPersistedState(BundleStore bundleStore) {
        // The filter is reloaded from the session store, because the bundle carries only the state
        // name.
        selectedFilter = persistence.getParams();

        return bundleStore.getString("persisted_state", null);
    }

    public void persistState(BundleStore outState) {
        // The machine's own state name is written before the base class persists its part.
        writeState(outState);
        super.persist(outState);
    }

    /**
     * Ends the whole flow: it clears the session store, drops the busy indicator, finishes the
     * activity with the given code and terminates the machine.
     */
    private void finishWithResult(int resultCode) {
        persistence.clear();

        view.setBusy(false);
        view.finishWithResult(resultCode);

        terminate();
    }

    /**
     * Shows SignatureFragment over the loaded tasks and the chosen filter.
     */
    protected class SummaryState extends BaseState<ChecklistStateMachine> implements SignatureView2 {
        SummaryState(ChecklistStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();

            ClassTag f = SignatureFragment.newInstance();
            view.showContent(f, this);
        }

        @Override
        public void onEvent(Event2 e) {
        }

        @Override
        public ChecklistTaskList getData() {
            return getMachine().taskList;
        }

        @Override
        public CheckParams getHeader() {
            return getMachine().selectedFilter;
        }

        /**
         * Finishes the whole flow with RESULT_OK, which also clears the session store.
         */
        @Override
        public void showError() {
            ChecklistStateMachine.this.finishWithResult(Activity.RESULT_OK);
        }

        @Override
        public void hideProgress() {
            // Returns to the overview screen.
            transitionTo(readyState);
        }
    }

    /**
     * Shows InspectionOverviewFragment for one task. setSelectedTask must be called before
     * entering so that taskList records the selection.
     */
    class EditState extends BaseState<ChecklistStateMachine> implements InspectionPageView {
        private ChecklistTask selectedTask;

        EditState(ChecklistStateMachine machine) {
            super(machine);
        }

        /**
         * Returns this so ReadyState can pass it straight to transitionTo. It needs taskList to be
         * loaded.
         */
        public EditState setSelectedTask(ChecklistTask selectedTask) {
            this.selectedTask = selectedTask;

            // A task that is not in the list sets the selection index to -1.
            getMachine().taskList.select(this.selectedTask);

            return this;
        }

        @Override
        public ChecklistTaskList getPageModel() {
            return getMachine().taskList;
        }

        @Override
        public void onEnter() {
            super.onEnter();

            ClassTag f = InspectionOverviewFragment.newBuilder();
            view.showContent(f, this);
        }

        @Override
        public void onEvent(Event2 e) {
        }

        @Override
        public void onPageHide() {
            // Hiding the page moves on to the summary, while onPageShow goes back to the overview.
            transitionTo(summaryState);
        }

        @Override
        public void onPageShow() {
            transitionTo(readyState);
        }
    }

    /**
     * Shows OverviewFragment over the loaded tasks. Choosing a task opens EditState, reset moves
     * to the summary and refresh returns to LoadingState.
     */
    protected class ReadyState extends BaseState<ChecklistStateMachine> implements ChecklistView {
        ReadyState(ChecklistStateMachine machine) {
            super(machine);
        }

        @Override
        public ChecklistTaskList getPresenter() {
            return getMachine().taskList;
        }

        @Override
        public void onEnter() {
            super.onEnter();

            ClassTag f = OverviewFragment.newInstance();
            view.showContent(f, this);
        }

        @Override
        public void onEvent(Event2 e) {

        }

        @Override
        public void setListener(ChecklistTask task) {
            transitionTo(
                    ChecklistStateMachine.this.editState.setSelectedTask(task));
        }

        @Override
        public CheckParams getVehicleInfo() {
            return getMachine().selectedFilter;
        }

        @Override
        public void reset() {

            transitionTo(
                    ChecklistStateMachine.this.summaryState);
        }

        @Override
        public void refresh() {
            transitionTo(ChecklistStateMachine.this.loadState);
        }
    }

    /**
     * Shows VehicleSelectFragment with condition data parsed from the assets. setReport stores the
     * chosen filter and starts the task load that ends in ReadyState, and clearReport cancels the
     * whole flow.
     */
    protected class LoadingState extends ChecklistBaseState implements InspectionReport {
        /**
         * Insertion-ordered map that keeps its previous contents, empty at first, when parsing
         * fails.
         */
        private Map<String, ConditionHolder> conditions = new LinkedHashMap<String, ConditionHolder>();

        LoadingState(ChecklistStateMachine machine) {
            super(machine);
        }

        @Override
        public void onEnter() {
            super.onEnter();

            VehicleTypeXmlParser parser = new VehicleTypeXmlParser();
            try (InputStream stream = AppContext.getAppContext().getAssets().open(new VehicleCheckConfig().getVehicleTypesPath())) {
                conditions = parser.parseVehicleTypes(stream);
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            ClassTag f = VehicleSelectFragment.factory();
            view.showContent(f, this);
        }

        @Override
        public void onEvent(Event2 e) {

        }

        @Override
        public void setReport(CheckParams checkParams) {
            setFilter(checkParams);

            // The machine stays in this state until ChecklistLoadObserver enters ReadyState.
            ChecklistStateMachine.this.startLoadingTasks(readyState);
        }

        @Override
        public void clearReport() {
            finishWithResult(Activity.RESULT_CANCELED);
        }

        @Override
        public CheckParams getReport() {
            return ChecklistStateMachine.this.selectedFilter;
        }

        @Override
        public Map<String, ConditionHolder> getAnswers() {
            return conditions;
        }

        @Override
        public void setName(String name) {
            // The token is kept in the session store, so finishWithResult clears it together with
            // the filter.
            getMachine().persistence.setToken(name);
        }

        @Override
        public String getId() {
            return getMachine().persistence.getToken();
        }

        @Override
        public String getName() {
            // The name comes from the current session snapshot, not from the session store.
            return SessionManager.Instance.getSessionSnapshot().getDisplayName();
        }
    }

    /**
     * Common base for this machine's states; it adds nothing over BaseState.
     */
    abstract class ChecklistBaseState extends BaseState<ChecklistStateMachine> {

        ChecklistBaseState(ChecklistStateMachine machine) {
            super(machine);
        }
    }
}
