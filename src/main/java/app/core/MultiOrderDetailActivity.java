/*
 * Stop detail screen for several stops. Its presenter takes the stop ids from the "ids" long-array
 * extra and the in-process flag from the "inProcess" extra, plus a route repository and task
 * providers.
 */
package app.core;

import java.util.List;

public class MultiOrderDetailActivity extends StopDetailActivity2 {
    @Override
    protected StopDetailPresenter createPresenter() {
        List<Long> stopIds = PrimitiveListUtils.toLongList(getIntent().getLongArrayExtra("ids"));
        return new DetailFactory(this, getIntent().getExtras().getBoolean("inProcess"), stopIds, new RouteRepository(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }
}
