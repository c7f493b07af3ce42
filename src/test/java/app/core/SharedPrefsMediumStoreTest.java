package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsMediumStoreTest {

    @Test
    public void remembersTheMediumPerConnectionTypeUntilCleared() {
        MediumTypeStore store = new SharedPrefsMediumStore(RuntimeEnvironment.getApplication());
        assertEquals(MediumType.WLAN, store.getWlanMedium());
        assertEquals(MediumType.GSM, store.getGsmMedium());

        store.setWlanMedium(MediumType.GSM);
        store.setGsmMedium(MediumType.WLAN);
        assertEquals(MediumType.GSM, store.getWlanMedium());
        assertEquals(MediumType.WLAN, store.getGsmMedium());

        store.clearMediums();
        assertEquals(MediumType.WLAN, store.getWlanMedium());
        assertEquals(MediumType.GSM, store.getGsmMedium());
    }
}
