/*
 * Drives the inspection pager. It copies results from the visible item views into the current
 * section, evaluates and saves that section in the background, recounts the inspection and has the
 * overview refresh progress. The editing flag sets the command bar's action, 3 while an image is
 * edited and 2 otherwise. onNextClicked and onBackPressed branch on that state to keep or discard
 * edits and to move to the next page or finish.
 */
package app.core;

import rx.Scheduler;

public class InspectionPagePresenterImpl extends BasePresenter3<InspectionOverviewView>
        implements InspectionPagePresenter {

    /**
     * Supplies the status evaluator and the background save.
     */
    private final ChecklistController ruleProvider;
    private ChecklistTaskList inspection;
    private boolean editing = false;
    private InspectionPageView inspectionView;
    /**
     * The latest save subscription, closed in onDestroy.
     */
    private Subscription2 saveSubscription;

    public InspectionPagePresenterImpl(InspectionOverviewView view,
                                       ChecklistController ruleProvider,
                                       SubscribeSchedulerProvider interactor,
                                       ObserveSchedulerProvider router) {
        super(InspectionPagePresenterImpl.class.getName(), view, interactor, router);
        this.ruleProvider = ruleProvider;
    }

    private void applySectionRules(ChecklistTask section) {
        StatusEvaluator summary = ruleProvider.getSummary();

        // The remark is read from the current page before the item results.
        section.setNote(view.getRemarkText());

        for (InspectionItem item : section.getOptions()) {
            NsProvider nsProvider = view.findItemView(item);
            // Items without a visible view keep their earlier result. For the rest, the result
            // becomes the rule and its key becomes the name, or null when there is no result. Only
            // flagged results get a pass/fail verdict from the evaluator.
            if (nsProvider != null) {
                ValueHolder itemRule = nsProvider.getResult();
                item
                        .setRule(itemRule)
                        .setName(itemRule == null ? null : itemRule.getKey());

                if (itemRule != null && itemRule.getFlag()) {
                    item
                            .setName(itemRule.getKey())
                            .setPassed(summary.isItemPassed(item));
                }
            }
        }

        // The priority is the ordinal of the evaluator's verdict on the section's task data.
        section.setPriority(summary.evaluateTask(section.getTaskData()).ordinal());

        // Save the section on the subscribe scheduler, deliver on the observe scheduler and ignore the result
        Observable saveStream = ruleProvider.saveTaskAsync(section.getTaskData());
        // Subscribe step: a scalar source is rescheduled directly, and any other source is wrapped
        // in OperatorSubscribeOn. The observe step below does the same with OperatorObserveOn.
        Scheduler subscribeScheduler = interactor.getScheduler();
        Observable subscribedStream;
        if (saveStream instanceof ScalarSynchronousObservable) {
            subscribedStream = ((ScalarSynchronousObservable) saveStream).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribedStream = Observable.create(new OperatorSubscribeOn(saveStream, subscribeScheduler));
        }
        Scheduler observeScheduler = router.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable observedStream;
        if (subscribedStream instanceof ScalarSynchronousObservable) {
            observedStream = ((ScalarSynchronousObservable) subscribedStream).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOperator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observedStream = Observable.create(new OnSubscribeLift(subscribedStream.onSubscribe, observeOperator));
        }
        Actions.EmptyAction onNext = Actions.empty();
        Actions.ErrorNotImplementedAction onError = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction onCompleted = Actions.empty();
        // None of the callbacks use the value, so the save is fire-and-forget and only the
        // subscription is kept.
        saveSubscription = Observable.subscribe(new ActionSubscriber(onNext, onError, onCompleted), observedStream);
    }

    private void saveInspection() {
        // Recounts the results over all task requests; isLastSection reads these counts.
        inspection.setFilter(ruleProvider.getSummary().countResults(inspection.getTaskRequests()));

        view.updateProgress();
    }

    private void saveCurrentSection() {
        ChecklistTask currentSection = view.getCurrentSection();
        // Without a current section, nothing is saved or recounted.
        if (currentSection != null) {
            applySectionRules(currentSection);
            saveInspection();
        }
    }

    /**
     * The on-show hook: the hosting fragment's resume reaches onPause (ScanPresenter's names).
     */
    @Override
    public void onPause() {
        super.onPause();
        if (inspection != null) {
            // Pushes the model to the overview and resets the command bar for the current editing
            // state.
            view.selectInspection(inspection);
            refreshState();
        }
    }

    @Override
    public void onDestroy() {
        // Ends a pending save before the base teardown.
        ResourceCloser.closeAll(saveSubscription);
        saveSubscription = null;
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        // When editing, the image edits are discarded and the section is not saved. Otherwise the
        // section is saved and the page view is told to show.
        view.refresh();

        if (editing) {
            finishEditing(MarkEditorView.EditAction.DiscardChanges);
        } else {
            saveCurrentSection();
            inspectionView.onPageShow();
        }

        return false;
    }

    @Override
    public void onNextClicked() {
        CommandBarItem item = view.getState();
        int action = item.getAction();

        // Action 3 keeps the image edits and saves. Action 2 saves and then advances; on the last
        // page the bar is shown, and the page view hides if the counts report completion or shows
        // otherwise. Any other action does nothing.
        if (action == 3) {
            finishEditing(MarkEditorView.EditAction.SaveChanges);
            saveCurrentSection();
        } else if (action == 2) {
            saveCurrentSection();

            int nextPage = view.getNextPageIndex();
            if (nextPage >= 0) {
                view.goToPage(nextPage);
            } else {
                view.setVisible(true);
                view.refresh();
                if (isLastSection()) {
                    inspectionView.onPageHide();
                } else {
                    inspectionView.onPageShow();
                }
            }
        }
    }

    @Override
    public void onEditStart() {
        startEditing();
    }

    @Override
    public void onPageDragStart() {
        // Saves before the user swipes away from the section.
        saveCurrentSection();
    }

    @Override
    public void onFilterClick() {
        view.showFilterDialog();
    }

    @Override
    public void attachView(InspectionPageView view) {
        this.inspectionView = view;
        // The model comes from the attached page view; onPause selects it.
        this.inspection = inspectionView.getPageModel();
    }

    private void startEditing() {
        editing = true;
        refreshState();
    }

    private void finishEditing(MarkEditorView.EditAction editAction) {
        // The flag changes before refreshState, so the command bar reflects the new state.
        editing = false;
        view.exitImageEdit(editAction);
        refreshState();
    }

    private boolean isLastSection() {
        TaskCounts counts = inspection.getFilter();
        return counts.isComplete();
    }

    private void updateToolbarState() {
        // 3 while an image is being edited, 2 otherwise
        int commandIndex = editing ? 3 : 2;
        // The overview binds this item after a delay.
        view.setState(new CommandBarItem().setAction(commandIndex));
    }

    private void refreshState() {
        updateToolbarState();
        if (view.getState().getAction() == -1) {
            view.setEnabled(true);
            view.setVisible(true);
        } else {
            view.setEnabled(false);
            view.setVisible(false);
        }
    }
}
