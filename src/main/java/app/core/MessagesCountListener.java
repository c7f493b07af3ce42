/*
 * Writes each count it receives as text into its owner DashboardMessagesItem's titleView, which is
 * the card badge.
 */
package app.core;

class MessagesCountListener implements Action1<Integer> {

    final DashboardMessagesItem owner;

    MessagesCountListener(final DashboardMessagesItem item) {
        this.owner = item;
    }

    @Override
    public void call(final Integer count) {
        this.owner.titleView.setText(String.valueOf(count));
    }

}
