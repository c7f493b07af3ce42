package app.core;

import java.util.List;

public class MultiOrderDetailActivity extends StopDetailActivity2 {
    @Override
    protected DetailDialogPresenter createPresenter() {
        return createDetailPresenter();
    }

    @Override
    protected StopDetailPresenter createDetailPresenter() {
        List<Long> stopIds = PrimitiveListUtils.toLongList(getIntent().getLongArrayExtra("ids"));
        // "inProcess" defaults to false when absent. Stop ids come from the "ids" long array
        // extra.
        return new StopDetailPresenterImpl(this, getIntent().getExtras().getBoolean("inProcess"), stopIds, new TourRepository(), new ResourceProvider(), new SchedulerProvider());
    }
}
