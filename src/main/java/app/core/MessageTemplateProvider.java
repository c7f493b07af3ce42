/*
 * Reads the message_templates string array from the app resources into a new modifiable list. If
 * that resource is missing, the NotFoundException is caught and an empty list comes back instead.
 */
package app.core;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kam.android.ids.R;

/**
 * Source for message templates.
 */
public class MessageTemplateProvider implements IdListSource
{
    @Override
    public List<String> getIds()
    {
        Resources res = AppContext.getAppContext().getResources();

        try
        {
            String[] array = res.getStringArray(R.array.message_templates);

            List<String> list = new ArrayList<>();
            Collections.addAll(list, array);
            return list;
        }
        catch (Resources.NotFoundException ex)
        {
            return new ArrayList<>();
        }
    }
}
