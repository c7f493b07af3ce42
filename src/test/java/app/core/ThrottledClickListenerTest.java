package app.core;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The screens' buttons drop a second tap that follows the first within the throttle interval, and
 * take the next tap once it has passed.
 */
@RunWith(RobolectricTestRunner.class)
public class ThrottledClickListenerTest {

    @Test
    public void dropsATapWithinTheIntervalAndTakesTheNextOneAfterIt() {
        final int[] clicks = {0};
        Button button = new Button(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new ThrottledClickListener(1000) {
            @Override
            public void onClicked(View view) {
                clicks[0]++;
            }
        });

        button.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        button.performClick();
        assertEquals(1, clicks[0]);

        ShadowSystemClock.advanceBy(Duration.ofMillis(1000));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
