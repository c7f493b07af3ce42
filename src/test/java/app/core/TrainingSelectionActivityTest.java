package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The training selection dialog as the login screen's menu opens it (with its button bar): a
 * custom training on the storage comes up in the custom list, a tap stores it as the selected
 * training and OK answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSelectionActivityTest {

    private final File training = new File(Environment.getExternalStorageDirectory(), "tour.tgm");

    @After
    public void removeTheTraining() {
        training.delete();
    }

    @Test
    public void aTappedCustomTrainingIsStoredAndOkAnswers() throws IOException, InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        training.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(training)) {
            writer.write("TGM");
        }
        ActivityController<TrainingSelectionActivity> controller = Robolectric.buildActivity(TrainingSelectionActivity.class,
                new Intent(app, TrainingSelectionActivity.class).putExtra("menuResId", R.layout.training_selection_dialog_button_bar)).setup();
        TrainingSelectionActivity activity = controller.get();
        ListView custom = null;
        for (int i = 0; i < 200 && (custom == null || custom.getAdapter() == null || custom.getAdapter().getCount() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null) {
                    ListView list = (ListView) page.getView().findViewById(R.id.tgm_overview_dialog_lstFiles);
                    if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                        custom = list;
                    }
                }
            }
        }

        custom.performItemClick(null, 0, 0);
        activity.findViewById(android.R.id.button1).performClick();

        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/tour.tgm", TrainingPrefs.getSelectedTrainingFile());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.pause().stop().destroy();
    }
}
