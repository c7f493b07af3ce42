/*
 * Maps action id 1 to the label "108", id 2 to "609" and any other id to the default "0". It
 * reports a size of 0 and gives every reservation a list with one new ActionHandler.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class StatusCodeProvider extends BaseRuleSet
{
    @Override
    public String getLabel(int actionId)
    {
        String s = "0";

        switch (actionId)
        {
        case 1:
            s = "108";
            break;

        case 2:
            s = "609";
            break;
        }

        return s;
    }

    @Override
    public int size()
    {
        return 0;
    }

    @Override
    public List<ReservationAction> itemsFor(Reservation reservation)
    {
        List<ReservationAction> list = new ArrayList<>();
        list.add(new ActionHandler());
        return list;
    }
}
