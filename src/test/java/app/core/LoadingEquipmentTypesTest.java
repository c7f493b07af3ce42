package app.core;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The loading equipment catalogue (the product's DataProvider.loadingEquipment): which equipment
 * types a stock type offers, with the loading equipment switch on and off, and which entry a code
 * resolves to.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentTypesTest {

    private final DataProvider.LoadingEquipmentRepository catalogue = new LoadingEquipmentTypes();

    private List<String> typesFor(String stockType) {
        List<LoadingEquipmentType> types = catalogue.types(stockType).toList().toBlocking().single();
        List<String> codes = new ArrayList<>();
        for (LoadingEquipmentType type : types) {
            codes.add(type.getType());
        }
        Collections.sort(codes);
        return codes;
    }

    /**
     * Settings3 keeps the context of the first application of its class loader (in the app, one a
     * process): a sandbox of its own (a new class loader) reads the switch from this test's
     * preferences, and the switch turned off stays there.
     */
    @Test
    @Config(instrumentedPackages = "app.core.FeatureToggle")
    public void stockTypesGetTheirEquipmentTypesWhileTheSwitchIsOn() {
        List<String> dm = Arrays.asList("CP", "DD", "DSO", "DSR", "EP", "FP", "HC", "KBX", "KUP", "VC");
        assertEquals(dm, typesFor("DM"));
        assertEquals(dm, typesFor("PDM1"));
        assertEquals(Arrays.asList("FP", "GP", "RT"), typesFor("PAL"));
        assertEquals(Collections.emptyList(), typesFor(""));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_feature_loading_equipment", false).commit();
        assertEquals(dm, typesFor("DM"));
        assertEquals(Collections.emptyList(), typesFor("PDM1"));
        assertEquals(Collections.emptyList(), typesFor("PAL"));
    }

    @Test
    public void codesResolveToTheDmEntryThenTheCatalogueOwnThenANewType() {
        assertEquals(6, catalogue.type("FP").getOrder());
        assertEquals("loading_equipment_types_short_FP", catalogue.type("FP").getShortName());
        assertEquals(20, catalogue.type("DE").getOrder());
        assertEquals(0, catalogue.type("XX").getOrder());
        assertEquals("loading_equipment_deviation_disposable_pallet", catalogue.deviation("4").getText());
        assertEquals("loading_equipment_deviation_pallet_ticket", catalogue.deviation("13").getText());
    }
}
