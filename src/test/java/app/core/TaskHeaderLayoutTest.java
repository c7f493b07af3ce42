package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The damage and status assignment screens show their task header through TaskHeaderView in their
 * own layouts.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskHeaderLayoutTest {

    @Test
    public void headerBindsIntoEachScreenLayoutThatShowsIt() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.RioTheme_Process);
        for (int layout : new int[] {R.layout.damage_assignment_layout, R.layout.status_assignment_layout}) {
            View root = LayoutInflater.from(context).inflate(layout, null);
            new TaskHeaderView(root).bind(new TaskHeader("Stop 4711", "In process", null));

            assertEquals("Stop 4711", ((TextView) root.findViewById(R.id.task_header_txtDescription)).getText().toString());
            assertEquals("In process", ((TextView) root.findViewById(R.id.task_header_txtCurrentStatus)).getText().toString());
        }
    }
}
