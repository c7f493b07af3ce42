/*
 * Provides status and substatus texts for packages, with subject types 1 and 2 mapped to the
 * delivery and pickup string resources. getStatusText overrides only type 1 with status "4" and
 * leaves every other case to the parent. formatStatusText turns a substatus code into its resource
 * text, or null when none matches. buildDetailPairs lists the allowed substatus codes for a status
 * as code and text pairs, getting each text from formatStatusText with the same subject type.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

public class SubstatusTextProvider extends PackageStatusProvider
{
    @Override
    public String getStatusText(Context context, int subjectType, String status)
    {
        // A null status skips the override and goes straight to the parent class.
        if (status != null)
        {
            if (subjectType == 1)
            {
                if (status.equals("4"))
                    return context.getString(R.string.ids_status_package_delivery_hindrance);
            }
        }

        return super.getStatusText(context, subjectType, status);
    }

    @Override
    public String formatStatusText(Context context, int subjectType, String status, String substatus)
    {
        // Returning early here keeps a null substatus out of the String switches below, which
        // would throw on null.
        if (substatus == null)
            return null;

        // resId stays 0 when the type or code is not listed, for example type 3 or substatus
        // "999". The resId > 0 check below then yields null.
        int resId = 0;

        switch (subjectType)
        {
        // For example, type 1 with "303" gives the text of substatus_package_delivery_301_303, and
        // type 2 with the same code gives the pickup resource.
        case 1:
            switch (substatus)
            {
            case "301":
                resId = R.string.substatus_package_delivery_301_301;
                break;
            case "302":
                resId = R.string.substatus_package_delivery_301_302;
                break;
            case "303":
                resId = R.string.substatus_package_delivery_301_303;
                break;
            case "304":
                resId = R.string.substatus_package_delivery_301_304;
                break;
            case "401":
                resId = R.string.substatus_package_delivery_301_401;
                break;
            case "402":
                resId = R.string.substatus_package_delivery_301_402;
                break;
            case "403":
                resId = R.string.substatus_package_delivery_301_403;
                break;
            case "404":
                resId = R.string.substatus_package_delivery_301_404;
                break;
            case "405":
                resId = R.string.substatus_package_delivery_301_405;
                break;
            case "101":
                resId = R.string.substatus_package_delivery_302_101;
                break;
            case "108":
                resId = R.string.substatus_package_delivery_302_108;
                break;
            }
            break;
        case 2:
            switch (substatus)
            {
            case "301":
                resId = R.string.substatus_package_pickup_301_301;
                break;
            case "302":
                resId = R.string.substatus_package_pickup_301_302;
                break;
            case "303":
                resId = R.string.substatus_package_pickup_301_303;
                break;
            case "304":
                resId = R.string.substatus_package_pickup_301_304;
                break;
            case "401":
                resId = R.string.substatus_package_pickup_301_401;
                break;
            case "402":
                resId = R.string.substatus_package_pickup_301_402;
                break;
            case "403":
                resId = R.string.substatus_package_pickup_301_403;
                break;
            case "404":
                resId = R.string.substatus_package_pickup_301_404;
                break;
            case "405":
                resId = R.string.substatus_package_pickup_301_405;
                break;
            case "101":
                resId = R.string.substatus_package_pickup_302_101;
                break;
            case "108":
                resId = R.string.substatus_package_pickup_302_108;
                break;
            }
            break;
        }

        // resource found
        if (resId > 0)
            return context.getResources().getString(resId);

        return null;
    }

    /**
     * Returns the substatus values for this type of status if more details are available.
     *
     * @param foreignType
     *            the subject type
     * @param status
     *            the status
     * @return pairs of substatus code and text
     */
    @Override
    public List<Pair<String, String>> buildDetailPairs(Context context, int foreignType, String status, List<Subscription3> packages)
    {
        // Every code listed below has a case in formatStatusText for the same type, so the text in
        // each pair is a resource string rather than null.
        List<Pair<String, String>> pairs = new ArrayList<>();

        switch (foreignType)
        {
        case 1:
            // Status must be non-null for types 1 and 2, because a String switch throws on null. A
            // status of "1" or any unlisted value leaves the list empty.
            switch (status)
            {
            // The nine codes are added in the order shown, which is the order the caller receives
            // them.
            case "2":
                pairs.add(new Pair<>("301", formatStatusText(context, 1, status, "301")));
                pairs.add(new Pair<>("302", formatStatusText(context, 1, status, "302")));
                pairs.add(new Pair<>("303", formatStatusText(context, 1, status, "303")));
                pairs.add(new Pair<>("304", formatStatusText(context, 1, status, "304")));
                pairs.add(new Pair<>("401", formatStatusText(context, 1, status, "401")));
                pairs.add(new Pair<>("402", formatStatusText(context, 1, status, "402")));
                pairs.add(new Pair<>("403", formatStatusText(context, 1, status, "403")));
                pairs.add(new Pair<>("404", formatStatusText(context, 1, status, "404")));
                pairs.add(new Pair<>("405", formatStatusText(context, 1, status, "405")));
                break;

            case "1":
                break; // no substatus

            // Zustellbehinderung
            case "4":
                // Type 1 with status "4" gives exactly two pairs: "101" and "108" with their
                // delivery texts.
                pairs.add(new Pair<>("101", formatStatusText(context, 1, status, "101")));
                pairs.add(new Pair<>("108", formatStatusText(context, 1, status, "108")));
                break;
            }
            break;

        case 2:
            switch (status)
            {
            case "2":
                pairs.add(new Pair<>("301", formatStatusText(context, 2, status, "301")));
                pairs.add(new Pair<>("302", formatStatusText(context, 2, status, "302")));
                pairs.add(new Pair<>("303", formatStatusText(context, 2, status, "303")));
                pairs.add(new Pair<>("304", formatStatusText(context, 2, status, "304")));
                pairs.add(new Pair<>("401", formatStatusText(context, 2, status, "401")));
                pairs.add(new Pair<>("402", formatStatusText(context, 2, status, "402")));
                pairs.add(new Pair<>("403", formatStatusText(context, 2, status, "403")));
                pairs.add(new Pair<>("404", formatStatusText(context, 2, status, "404")));
                pairs.add(new Pair<>("405", formatStatusText(context, 2, status, "405")));
                break;

            case "1":
                break; // no substatus

            // Type 2 with status "4" gives ("101", pickup text) and ("108", pickup text).
            case "4":
                pairs.add(new Pair<>("101", formatStatusText(context, 2, status, "101")));
                pairs.add(new Pair<>("108", formatStatusText(context, 2, status, "108")));
                break;
            }
            break;
        }

        return pairs;
    }
}
