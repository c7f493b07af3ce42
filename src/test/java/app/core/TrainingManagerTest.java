package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Custom trainings: a .tgm file on the external storage is listed as a custom training, with the
 * counts of its .properties file under the names the training list reads (ItemEmitter and
 * ItemListLoader2: the title as the email, containers as the phone, stops as the title, orders as
 * the first name).
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingManagerTest {

    private final File storage = Environment.getExternalStorageDirectory();

    @After
    public void removeFiles() {
        new File(storage, "tour.tgm").delete();
        new File(storage, "tour.properties").delete();
        new File(storage, "bare.tgm").delete();
        new File(storage, "notes.txt").delete();
    }

    @Test
    public void aCustomTrainingIsListedWithTheTitleAndCountsOfItsPropertiesFile() throws IOException {
        storage.mkdirs();
        write(new File(storage, "tour.tgm"), "TGM");
        write(new File(storage, "tour.properties"), "title=Hamburg tour\nnumberOfContainer=2\n"
                + "numberOfStops=14\nnumberOfOrders=31\nnumberOfPackages=57\nisDefault=TRUE\n");
        write(new File(storage, "bare.tgm"), "TGM");
        write(new File(storage, "notes.txt"), "not a training");

        List<ItemInfo2> files = TrainingManager.INSTANCE.getTrainingFiles("custom");

        assertEquals(2, files.size());
        ItemInfo2 tour = files.get(0).getTitle().equals("tour.tgm") ? files.get(0) : files.get(1);
        ItemInfo2 bare = tour == files.get(0) ? files.get(1) : files.get(0);
        assertTrue(tour.isSelected());
        assertEquals(storage.getPath(), tour.getName());
        UserProfile2 counts = tour.getSource();
        assertEquals("Hamburg tour", counts.getEmail());
        assertEquals("2", counts.getPhone());
        assertEquals("14", counts.getTitle());
        assertEquals("31", counts.getFirstName());
        assertTrue(counts.isVerified());
        // A training without a properties file is still listed, without counts.
        assertEquals("bare.tgm", bare.getTitle());
        assertNull(bare.getSource());
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
