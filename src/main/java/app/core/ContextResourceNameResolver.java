/*
 * Turns resource ids into entry names through the held Context's Resources. An unknown id makes
 * getResourceEntryName throw Resources.NotFoundException.
 */
package app.core;

import android.content.Context;

public class ContextResourceNameResolver implements ResourceNameResolver {
    Context context;

    public ContextResourceNameResolver(Context context) {
        this.context = context;
    }

    @Override
    public String getResourceName(int resId) {
        return context.getResources().getResourceEntryName(resId);
    }
}
