package app.core;

/**
 * Writes the yard inventory count that the card's source publishes into the card's title view, as
 * SwapBodiesCountListener does for the swap body card.
 */
class YardInventoryCountListener implements Action1<Integer> {

    final DashboardYardInventoryItem owner;

    YardInventoryCountListener(final DashboardYardInventoryItem owner) {
        this.owner = owner;
    }

    @Override
    public void call(final Integer count) {
        this.owner.titleView.setText(String.valueOf(count));
    }
}
