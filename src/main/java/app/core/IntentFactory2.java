/*
 * Declares twenty-one numbered builders, buildIntent1 through buildIntent21, each taking a Context
 * and returning an Intent. The interface keeps no state and fixes no order among them, so a caller
 * may ask for any single intent on its own. Which screen or action each number yields is left to
 * the implementation.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

/**
 * this is the factory that builds intents according to the task specified.
 */

public interface IntentFactory2 {

    Intent buildIntent1(Context context);
    Intent buildIntent2(Context context);
    Intent buildIntent3(Context context);
    Intent buildIntent4(Context context);
    Intent buildIntent5(Context context);
    Intent buildIntent6(Context context);
    Intent buildIntent7(Context context);
    Intent buildIntent8(Context context);
    Intent buildIntent9(Context context);

    Intent buildIntent10(Context context);

    Intent buildIntent11(Context context);

    Intent buildIntent12(Context context);

    Intent buildIntent13(Context context);

    Intent buildIntent14(Context context);

    Intent buildIntent15(Context context);

    Intent buildIntent16(Context context);

    Intent buildIntent17(Context context);

    Intent buildIntent18(Context context);

    Intent buildIntent19(Context context);

    Intent buildIntent20(Context context);

    Intent buildIntent21(Context context);



}
