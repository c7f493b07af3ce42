/*
 * Builds HintTask objects that open either a remark screen or a photo request and carry their
 * settings in a Bundle. "ids" always holds the order ids. Photo tasks also set
 * max_number_of_photos and sometimes min_number_of_photos, while remark tasks may set
 * remark_min_length. Remark tasks all share the tag "remark", and photo tasks are tagged "photo"
 * plus the id or the array's string form. The limits are picked from type codes, status and
 * substatus strings, or flags and the retry count on a MediaItem.
 */
package app.core;

import android.os.Bundle;

import java.util.Arrays;

public class PhotoRemarkTargets
{
    /**
     * remark_min_length is set to 1 only for listed combinations. Type 2 with status "3" and
     * substatus "605" gets it, but status "5" with "605" does not. Switching on a null String
     * throws, so status must be non-null for types 1 and 2, and substatus must be non-null
     * whenever its switch is reached.
     */
    static HintTask remarkTargetForOrder(int statusType, long[] orderIds, String status, String substatus)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", orderIds);

        switch (statusType)
        {
        case 1:
            switch (status)
            {
            case "3":
                switch (substatus)
                {
                case "108":
                    extras.putInt("remark_min_length", 1);
                    break;
                }
            }
            break;
        case 2:
            switch (status)
            {
            case "1":
                switch (substatus)
                {
                case "10":
                case "11":
                case "12":
                case "13":
                    extras.putInt("remark_min_length", 1);
                    break;
                }
                break;
            case "3":
                switch (substatus)
                {
                case "601":
                case "603":
                case "605":
                case "606":
                case "607":
                case "608":
                case "609":
                    extras.putInt("remark_min_length", 1);
                    break;
                }
                break;
            case "5":
                switch (substatus)
                {
                case "601":
                case "603":
                    extras.putInt("remark_min_length", 1);
                    break;
                }
                break;
            }
            break;
        }

        return new HintTask("remark", RemarkFragment3.class.getName()).setExtras(extras);
    }

    /**
     * The maximum is always 3, and a minimum of 2 applies only for type 1, status "1", substatus
     * "2" or "10". Ids {5, 7} give the tag "photo[5, 7]".
     */
    static HintTask photoTargetForOrder(int statusType, long[] orderIds, String status, String substatus)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", orderIds);
        extras.putInt("max_number_of_photos", 3);

        switch (statusType)
        {
        case 1:
            switch (status)
            {
            case "1":
                switch (substatus)
                {
                case "2":
                case "10":
                    extras.putInt("min_number_of_photos", 2);
                    break;
                }
                break;
            }
            break;
        }

        return new HintTask("photo" + Arrays.toString(orderIds), RequestFactory.class.getName()).setExtras(extras);
    }

    /**
     * Builds the same bundle and tag as photoTargetWithLimits. For (42, -1, 5) that is ids [42],
     * max 5, no min entry and the tag "photo42".
     */
    static HintTask photoTargetForSingleId(long orderId, int min, int max)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", new long[] { orderId });

        // a non-positive minimum means no minimum is set
        if (min > 0)
            extras.putInt("min_number_of_photos", min);
        extras.putInt("max_number_of_photos", max);

        return new HintTask("photo" + orderId, RequestFactory.class.getName()).setExtras(extras);
    }

    /**
     * Carries only the ids, so no remark length limit is passed.
     */
    static HintTask remarkTargetForIds(long[] ids)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", ids);

        return new HintTask("remark", RemarkFragment3.class.getName()).setExtras(extras);
    }

    /**
     * The rules are tried in order and the first match wins. Status and entry must be non-null. A
     * null result means no rule applied, and ActionItemProvider.createHint then falls back to
     * photoTargetWithLimits(orderId, -1, 5).
     */
    static HintTask photoTargetForPermissions(long orderId, String status, String substatus, MediaItem entry)
    {
        // Checked before HIGHVALUE, so an entry with both flags and status "2" gets min 1 and max
        // 3.
        if (entry.hasDuplicate("LUFTFRACHT") && (status.equals("1") || status.equals("2")))
            return photoTargetWithLimits(orderId, 1, 3);

        if ((status.equals("2") || status.equals("4")) && entry.hasDuplicate("HIGHVALUE"))
            return photoTargetWithLimits(orderId, 2, 5);

        if (status.equals("2") || status.equals("4"))
        {
            // Only retry counts 1 and 2 reach the substatus check; any other count returns null at
            // once. For example, status "4", retries 1 and substatus "301" give min 2 and max 5,
            // while retries 3 gives null. An unlisted substatus breaks out to the final null.
            switch (entry.getRetries())
            {
            case 1:
            case 2:
                switch (status)
                {
                case "2":
                case "4":
                    switch (substatus)
                    {
                    case "301":
                    case "302":
                    case "303":
                    case "304":
                    case "401":
                    case "402":
                    case "403":
                    case "404":
                    case "405":
                    case "101":
                        return photoTargetWithLimits(orderId, 2, 5);
                    }
                }
                break;
            default:
                return null;
            }
        }

        return null;
    }

    /**
     * A min of 0 or less leaves min_number_of_photos absent, which is how callers passing -1 ask
     * for no minimum.
     */
    static HintTask photoTargetWithLimits(long orderId, int min, int max)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", new long[] { orderId });

        if (min > 0)
            extras.putInt("min_number_of_photos", min);
        extras.putInt("max_number_of_photos", max);

        return new HintTask("photo" + orderId, RequestFactory.class.getName()).setExtras(extras);
    }

    /**
     * The maximum is fixed at 3, and a minimum of 2 is added only when statusCode is 0.
     */
    static HintTask photoTargetForGroup(int statusCode, long[] orderIds, String status, String substatus)
    {
        Bundle extras = new Bundle();
        extras.putLongArray("ids", orderIds);
        extras.putInt("max_number_of_photos", 3);

        switch (statusCode)
        {
        case 0:
            extras.putInt("min_number_of_photos", 2);
            break;
        }

        return new HintTask("photo" + Arrays.toString(orderIds), RequestFactory.class.getName()).setExtras(extras);
    }
}
