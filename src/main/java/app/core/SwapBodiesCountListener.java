/*
 * Writes each swap-body count it receives as text into the owning DashboardSwapBodiesItem's
 * titleView, the card badge; call simply delegates to onCount.
 */
package app.core;

class SwapBodiesCountListener implements Action1<Integer> {

    final DashboardSwapBodiesItem owner;

    SwapBodiesCountListener(final DashboardSwapBodiesItem view) {
        this.owner = view;
    }

    @Override
    public void call(final Integer integer) {
        this.onCount(integer);
    }

    public void onCount(final Integer integer) {

        this.owner.titleView.setText(String.valueOf(integer));
    }
}
