/*
 * Loads training entries from its repository in onRestoreState, maps them to TrainingItems and
 * delivers the list to the fragment through TrainingListCallback. An item is marked selected when
 * its joined title and path match the stored selected training file. saveSelection writes the
 * chosen item to training preferences, and onCancel stops a pending load.
 */
package app.core;

import kam.android.ids.R;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import rx.Scheduler;

public
class
TrainingSelectionPresenter
extends BasePresenter3<TrainingSelectionFragment>
{
    private final GlobalTaskProvider preferences;
    private final DefaultTaskProvider schedulers;
    private final ItemListLoader2 trainingRepository;

    private Subscription2 subscription;

    public TrainingSelectionPresenter(
            TrainingSelectionFragment view,
            GlobalTaskProvider preferences,
            DefaultTaskProvider schedulers,
            ItemListLoader2 trainingRepository)
    {
        super(TrainingSelectionPresenter.class.getName(), view);
        this.preferences = preferences;
        this.schedulers = schedulers;
        this.trainingRepository = trainingRepository;
    }

    @Override
    public void onRestoreState(Bundle bundle)
    {
        Observable vv = trainingRepository.load();
        TrainingMapper dp =
                new TrainingMapper(this);
        Observable vv1 = Observable.lift(new OnSubscribeMap(vv, dp));
        // Loading runs on the scheduler from preferences, and results are observed on the one from
        // schedulers.
        Scheduler vy = preferences.getScheduler();
        Observable vv2;
        if(vv1 instanceof ScalarSynchronousObservable)
            vv2 = ((ScalarSynchronousObservable)vv1).scalarScheduleOn(vy);
        else
            vv2 = Observable.lift(new OperatorSubscribeOn(vv1, vy));
        Scheduler vy1 = schedulers.getScheduler();
        int bufferSize = RxRingBuffer.SIZE;
        Observable vv3;
        if(vv2 instanceof ScalarSynchronousObservable)
            vv3 = ((ScalarSynchronousObservable)vv2).scalarScheduleOn(vy1);
        else
        {
            OperatorObserveOn xw = new OperatorObserveOn<>(vy1, bufferSize);
            vv3 = Observable.lift(new OnSubscribeLift(vv2.onSubscribe, xw));
        }

        // Kept so onCancel can stop a load that has not finished.
        subscription = Observable.subscribe(new TrainingListCallback(this), vv3);
    }

    TrainingItem toTrainingItem(ItemEntry item) {
        // Fields cross over: the entry's path becomes the file, its title becomes the path, and
        // isEnabled feeds setSelectedFlag, which isCustom reads.
        TrainingItem result = new TrainingItem()
                .setTitle(item.getLabel())
                .setFile(item.getPath())
                .setPath(item.getTitle())
                .setContainer(item.getIcon())
                .setSubtitle(buildSubtitle(item))
                .setSelected(isSelected(item))
                .setCustom(item.isSelected())
                .setSelectedFlag(item.isEnabled());
        return result;
    }

    private boolean isSelected(ItemEntry item) {
        String prev = TrainingPrefs.getSelectedTrainingFile();
        // Example: title "set" and path "t1.xml" match a stored "set/t1.xml". The form equals
        // getSelectedPath of the item built from this entry.
        return (item.getTitle() + "/" + item.getPath()).equals(prev);
    }

    private String buildSubtitle(ItemEntry item) {
        // Needs the view to be attached to a context.
        Resources resources = view.getContext().getResources();

        String subtitle = "";
        // Example result: "<containers> / <stops> / <orders>". Without a name the container part
        // and its separator are left out.
        if (!TextUtils.isEmpty(item.getName()))
            subtitle += resources.getString(R.string.training_number_of_container, item.getName()) + " / ";
        subtitle += resources.getString(R.string.training_number_of_stops, item.getSubtitle()) + " / ";
        subtitle += resources.getString(R.string.training_number_of_orders, item.getHint());

        return subtitle;
    }


    @Override
    public void onCancel()
    {
        if(subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        super.onCancel();
    }

    public void saveSelection(TrainingItem selectedItem) {
        // apply writes the preferences asynchronously. selectedItem must be non-null.
        SharedPreferences.Editor editor = TrainingPrefs.edit2();
        editor.putBoolean("pref_training_is_custom", selectedItem.isCustom());
        editor.putString("pref_training_path", selectedItem.getPath());
        editor.putString("pref_training_file", selectedItem.getFile());
        // Stores the joined path/file string, the same form isSelected builds for comparison.
        editor.putString("pref_training_selected_file", selectedItem.getSelectedPath());
        editor.apply();

    }
}
