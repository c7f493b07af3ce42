package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The tour's mileage through the mileage presenter and the plugin the application registers: the
 * start reading saved at tour start is what the tour end screen shows, and an end reading below it
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class TourPluginMileageTest {

    private final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    private MileageView view() {
        return (MileageView) Proxy.newProxyInstance(MileageView.class.getClassLoader(),
                new Class[]{MileageView.class}, (proxy, method, a) -> {
                    calls.add(method.getName());
                    args.add(a);
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? false : type == int.class ? 0 : null;
                });
    }

    private MileagePresenterImpl presenter(TourPlugin plugin, TourPhase phase) {
        GlobalTaskProvider work = new GlobalTaskProvider() {
            @Override
            public Scheduler getScheduler() {
                return Schedulers.immediate();
            }
        };
        DefaultTaskProvider results = new DefaultTaskProvider() {
            @Override
            public Scheduler getScheduler() {
                return Schedulers.immediate();
            }
        };
        return new MileagePresenterImpl(view(), plugin.getStore(), work, results).setPhase(phase);
    }

    private Object[] lastArgs(String name) {
        return args.get(calls.lastIndexOf(name));
    }

    @Test
    public void theStartReadingIsWhatTheTourEndShowsAndBoundsTheEndReading() {
        TourPlugin plugin = (TourPlugin) PluginRegistry.INSTANCE.getPlugin(TourSource.class);
        LocalDateTimeValue earlier = LocalDateTimeValue.now().minus(new Period(60_000L));

        MileagePresenterImpl start = presenter(plugin, TourPhase.TOUR_START);
        start.onStop(); // the screen's start, in ScanPresenter's names (BaseActivity2.onStart)
        assertEquals(-1, ((MileageRecord) lastArgs("showRecord")[0]).getStartMileage());
        start.recordPoint(1200, earlier);
        assertEquals(-1, lastArgs("finishWithResult")[0]);

        calls.clear();
        args.clear();
        MileagePresenterImpl end = presenter(plugin, TourPhase.TOUR_END);
        end.onStop();
        MileageRecord shown = (MileageRecord) lastArgs("showRecord")[0];
        assertEquals(1200, shown.getStartMileage());
        assertEquals(earlier.localMillis, shown.getStartTime().localMillis);
        assertTrue(!calls.contains("onCancel"));

        end.recordPoint(1150, LocalDateTimeValue.now());
        assertEquals(1200, lastArgs("showMinimalValueError")[0]);
    }
}
