/*
 * Builds the intent that opens WaitingPeriodActivity for a list of stop ids. It logs the ids and
 * passes them as a long array together with an inProcess flag.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingPeriodIntents {
    private static final Logger logger = LoggerFactory.getLogger(WaitingPeriodIntents.class.getSimpleName());

    private final List<Long> stopIds;


    public WaitingPeriodIntents(List<Long> stopIds) {
        this.stopIds = stopIds;
    }

    public Intent createIntent(Context context, boolean fromOrderList) {
        long[] ids = PrimitiveListUtils.toLongArray(stopIds);
        logger.info("Action 'WAITING' for stops {} performed.", Arrays.toString(ids));
        Intent intent = new Intent(context, WaitingPeriodActivity.class);
        intent.putExtra("stopIds", ids);
        // inProcess selects the process theme in WaitingPeriodActivity.getThemeResId.
        intent.putExtra("inProcess", fromOrderList);
        return intent;
    }
}
