package app.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A persist payload based on {@link Bundle}.
 */
public class BundleStore implements PersistPayload
{
    /**
     * Wraps the bundle passed to the constructor without copying it. Every put writes straight
     * into the caller's bundle.
     */
    private Bundle bundle;

    /**
     * Creates a bundle payload from an existing bundle.
     *
     * @param bundle The bundle to wrap as payload.
     */
    public BundleStore(Bundle bundle)
    {
        this.bundle = bundle;
    }

    /**
     * Inserts a boolean value into the mapping of this {@link BundleStore}, replacing
     * any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a boolean
     */
    public void putBoolean(String key, boolean value)
    {
        bundle.putBoolean(key, value);
    }

    /**
     * Returns the value associated with the given key, or defaultValue if
     * no mapping of the desired type exists for the given key.
     *
     * @param key          a String, or null
     * @param defaultValue Value to return if key does not exist
     * @return a boolean value
     */
    public boolean getBoolean(String key, boolean defaultValue)
    {
        return bundle.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value)
    {
        bundle.putString(key, value);
    }

    public String getString(String key, String defaultValue)
    {
        return bundle.getString(key, defaultValue);
    }

    public void putInt(String key, int value)
    {
        bundle.putInt(key, value);
    }

    public int getInt(String key, int defaultValue)
    {
        return bundle.getInt(key, defaultValue);
    }

    public void putParcelableList(String name, ArrayList<? extends Parcelable> value)
    {
        bundle.putParcelableArrayList(name, value);
    }

    /** TaskFlowPresenter's names for putString and putParcelableList. */
    public void put(String key, String value)
    {
        putString(key, value);
    }

    public void put(String key, ArrayList<? extends Parcelable> value)
    {
        putParcelableList(key, value);
    }

    /**
     * The element type is not checked, and a missing key returns null. A wrong element type
     * surfaces only when an element is used as T.
     */
    public <T extends Parcelable> ArrayList<T> getParcelableList(String key)
    {
        return bundle.getParcelableArrayList(key);
    }

    /**
     * The default is returned only when the key is absent. A key that is present with a null or
     * non-Bundle value returns null, not the default.
     */
    public Bundle getBundleOrDefault(String key, Bundle defaultValue)
    {
        if (bundle.containsKey(key))
        {
            return bundle.getBundle(key);
        }

        return defaultValue;
    }

    public void putBundle(String key, Bundle value)
    {
        bundle.putBundle(key, value);
    }
}
