/*
 * Order detail dialog activity whose presenter is an OrderDetailPresenter3 for the order in the
 * "id" extra, with the "inProcess" flag.
 */
package app.core;

public class OrderDetailActivity2 extends DetailDialogActivity {

    @Override
    protected DialogEvents createPresenter() {
        return createOrderDetailPresenter();
    }

    @Override
    protected OrderDetailPresenter2 createOrderDetailPresenter() {
        // Also stored on the activity, so its orderId field matches the order the presenter shows.
        this.orderId = getIntent().getExtras().getLong("id");
        boolean inProcess = getIntent().getExtras().getBoolean("inProcess");
        return new OrderDetailPresenter3(this, this.orderId, inProcess, new PageFetcher(), new GlobalTaskProvider(), new DefaultTaskProvider());
    }
}
