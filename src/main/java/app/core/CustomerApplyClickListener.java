/*
 * Turns any command bar tap on the customer screen into a save call on the activity's presenter,
 * ignoring which item was tapped.
 */
package app.core;

class CustomerApplyClickListener implements CommandBar.CommandListener {

    final SwapBodyCustomerActivity activity;

    CustomerApplyClickListener(SwapBodyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((ICustomerPresenter) activity.presenter).save();
    }


}
