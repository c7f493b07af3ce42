package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageProviderTest {

    /**
     * The camera app writes each picture through the provider's uri, asking for the file truncated
     * (mode "wt"); the app then finds the latest one, whole, in its files directory as newImage.jpg.
     */
    @Test
    public void theCameraWritesThePictureIntoTheAppsNewImageFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri output = Uri.withAppendedPath(ImageProvider.contentUri, "newImage.jpg");
        byte[] first = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, 6, (byte) 0xFF, (byte) 0xD9};
        byte[] second = {(byte) 0xFF, (byte) 0xD8, 7, (byte) 0xFF, (byte) 0xD9};

        assertEquals("image/jpeg", app.getContentResolver().getType(output));
        for (byte[] picture : new byte[][] {first, second}) {
            try (ParcelFileDescriptor fd = app.getContentResolver().openFileDescriptor(output, "wt");
                 FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
                out.write(picture);
            }
        }

        assertArrayEquals(second, Files.readAllBytes(new File(app.getFilesDir(), "newImage.jpg").toPath()));
    }
}
