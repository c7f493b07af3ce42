/*
 * Thin wrappers over LayoutInflater.inflate. inflate passes attachToRoot as false, so the view is
 * returned unattached and the container only supplies its layout parameters.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewInflater {

    public static View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        return inflateView(inflater, container, layoutId, false);
    }

    public static View inflateView(LayoutInflater inflater, ViewGroup container, int layoutId, boolean toRoot) {
        return inflater.inflate(layoutId, container, toRoot);
    }
}
