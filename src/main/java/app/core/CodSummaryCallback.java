/*
 * Result listener that forwards the result code, together with the dialog event it was built with,
 * to the host activity's presenter cast to LoadingEquipmentView4.
 */
package app.core;

import android.os.Bundle;

class CodSummaryCallback implements ResultListener {
    final LoadingClosureActivity host;
    final DialogEvent summary;
    CodSummaryCallback(LoadingClosureActivity host, DialogEvent summary) {
        this.host = host;
        this.summary = summary;
    }
    @Override
    public void onResult(int resultCode, Bundle extras) { ((LoadingEquipmentView4)host.presenter).handleResult(resultCode, summary);
    }
}
