package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search box's query stream: the typed text is debounced on a background scheduler and handed
 * to the consumer on the main thread, only the text the user stopped at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSearchViewTest {

    @Test
    public void queriesAreDebouncedAndReachTheConsumerOnTheMainThread() throws InterruptedException {
        AppSearchView view = new AppSearchView(RuntimeEnvironment.getApplication());
        final List<String> queries = Collections.synchronizedList(new ArrayList<String>());
        final List<Thread> threads = new ArrayList<>();
        Subscription2 subscription = view.subscribeQueries(new Action1<String>() {
            @Override
            public void call(String query) {
                queries.add(query);
                threads.add(Thread.currentThread());
            }
        });

        view.setQuery("st", false);
        view.setQuery("sto", false);
        view.setQuery("stop", false);
        waitFor(queries, 1);
        assertEquals(Collections.singletonList("stop"), queries);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // after a pause the next text goes out too; once unsubscribed, nothing more arrives
        view.setQuery("stop 12", false);
        waitFor(queries, 2);
        assertEquals("stop 12", queries.get(1));
        subscription.unsubscribe();
        view.setQuery("stop 123", false);
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, queries.size());
    }

    /** Lets the debounce time pass and runs what it posted to the main looper. */
    private static void waitFor(List<String> queries, int count) throws InterruptedException {
        for (int i = 0; i < 100 && queries.size() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
