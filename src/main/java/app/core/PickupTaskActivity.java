/*
 * Task screen for a list of HintTask items passed in through its starting intent. createIntent
 * stores the tasks under the extra "taskParameter". createPresenterFor reads that same key back
 * and builds a TaskActivityPresenter from a list provider for those items plus global and default
 * providers. The activity expects an intent that carries the extra.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class PickupTaskActivity extends TaskActivity {

  @Override
  protected ProcessingController createPresenter(Bundle savedInstanceState) {
    return createPresenterFor(savedInstanceState);
  }

  protected ProcessingController createPresenterFor(Bundle savedInstanceState) {
    Bundle b = getIntent().getExtras();
    ArrayList<HintTask> items = b.getParcelableArrayList("taskParameter");
    return new TaskActivityPresenter(this, new TaskListProvider(items),
        new GlobalTaskProvider(), new DefaultTaskProvider());
  }

  public static Intent createIntent(Context context, List<HintTask> tasks) {
    Intent i = new Intent(context, PickupTaskActivity.class);
    // The copy is needed because putParcelableArrayListExtra accepts only an ArrayList, while
    // callers may pass any List.
    final ArrayList<HintTask> tasksList = new ArrayList<>();
    tasksList.addAll(tasks);
    i.putParcelableArrayListExtra("taskParameter", tasksList);
    return i;
  }
}
