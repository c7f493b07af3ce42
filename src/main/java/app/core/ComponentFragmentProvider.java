package app.core;

import android.support.v4.app.Fragment;

/**
 * The Fragment that the application's setup registers in PluginRegistry under Fragment.
 */
public class ComponentFragmentProvider extends Fragment implements ServiceMarker {
}
