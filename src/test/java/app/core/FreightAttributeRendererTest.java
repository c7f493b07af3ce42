package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ImageView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreightAttributeRendererTest {

    /**
     * The freight lists (stop and route rows) show a feature by its freight kind, the badge; the
     * item kind (sort order) is for the detail screens' ItemAttributeRenderer.
     */
    @Test
    public void aFeatureWithFreightKindOneShowsItsIconInTheFreightList() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeContainer container = new AttributeContainer(app);
        DisplayFeature airCargo = new DisplayFeature("LUFTFRACHT").setBadge(1).setIcon("ic_feature_air_cargo");

        new FreightAttributeRenderer().addAttributeViews(app, container, Collections.singletonList(airCargo));

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof ImageView);
        assertEquals("ic_feature_air_cargo", container.getChildAt(0).getContentDescription());
    }
}
