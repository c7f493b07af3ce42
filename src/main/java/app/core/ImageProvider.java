/*
 * onCreate creates the image file empty if it is absent, then notifies observers of contentUri.
 * getType answers image/jpeg for URIs ending in .jpg or .jpeg. openFile opens that one file in the
 * mode the caller asks for, whatever the URI path. Query, insert, delete and update all throw, so
 * the provider offers file access only.
 */
package app.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * Content provider that serves the image file {@code newImage.jpg} from the app's files directory.
 */
public class ImageProvider extends ContentProvider {
    /**
     * Root URI of this provider; onCreate sends its change notification on it.
     */
    public static final Uri contentUri = Uri.parse("content://kam.android.rio.imageprovider/");

    /**
     * Table of suffix to MIME type that getType scans.
     */
    private static HashMap<String, String> mimeTypes = new HashMap<>();

    static {
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public boolean onCreate() {
        try {
            File newFile = new File(getContext().getFilesDir(), "newImage.jpg");
            // Creating an empty file up front lets openFile succeed on the very first request, for
            // instance a writer opening with "wt", before anything has been written.
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            getContext().getContentResolver().notifyChange(contentUri, null);
            return true;
        } catch (Exception exc) {
            exc.printStackTrace();
            // Any failure, such as an I/O error while creating the file, makes onCreate report
            // that the provider failed to load.
            return false;
        }
    }


    @Override
    public Cursor query(final Uri uri, final String[] strings, final String s, final String[] strings1, final String s1) {
        throw new RuntimeException("Operation not supported.");
    }


    @Override
    public String getType(Uri uri) {
        // Matching runs on the whole URI string and is case-sensitive: a URI ending in
        // newImage.jpg yields image/jpeg, while one ending in .JPG or .png yields null.
        String uriPath = uri.toString();

        for (String extension : mimeTypes.keySet()) {
            if (uriPath.endsWith(extension)) {
                return mimeTypes.get(extension);
            }
        }
        return null;
    }


    @Override
    public Uri insert(final Uri uri, final ContentValues contentValues) {
        throw new RuntimeException("Operation not supported.");
    }


    @Override
    public int delete(final Uri uri, final String s, final String[] strings) {
        throw new RuntimeException("Operation not supported.");
    }

    @Override
    public int update(final Uri uri, final ContentValues contentValues, final String s, final String[] strings) {
        throw new RuntimeException("Operation not supported.");
    }

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, String mode) throws FileNotFoundException {
        // Always the same file; the URI appears only in the exception message.
        File newFile = new File(getContext().getFilesDir(), "newImage.jpg");
        if (!newFile.exists()) {
            // A file removed after onCreate surfaces here as FileNotFoundException carrying the
            // URI path.
            throw new FileNotFoundException(uri.getPath());
        }

        // create a Parcel file descriptor in the mode asked for ("wt" truncates the file)
        return ParcelFileDescriptor.open(newFile, ParcelFileDescriptor.parseMode(mode));
    }
}
