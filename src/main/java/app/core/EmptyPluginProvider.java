/*
 * Offers nothing to the caller: getItems hands back a new empty list on each call, and
 * isEnabledFor reports every action id as disabled, whatever the context.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EmptyPluginProvider implements ContextItemSource
{
    @Override
    public List<ListItem> getItems(Context context)
    {
        // empty source, no entries
        return new ArrayList<>();
    }

    @Override
    public boolean isEnabledFor(Context context, int actionId)
    {
        // return disabled
        return false;
    }
}
