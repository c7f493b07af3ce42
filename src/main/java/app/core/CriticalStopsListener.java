/*
 * Takes each count from the critical-stops card's query, sets the owner's hasCritical flag when
 * the count is above zero, and shows the count as the badge text.
 */
package app.core;

class CriticalStopsListener implements Action1<Integer> {

    final DashboardCriticalStopsItem owner;

    CriticalStopsListener(final DashboardCriticalStopsItem item) {
        this.owner = item;
    }

    @Override
    public void call(final Integer integer) {
        this.onCount(integer);
    }

    public void onCount(final Integer integer) {

        this.owner.hasCritical = integer.intValue() > 0;

        this.owner.titleView.setText(String.valueOf(integer));
    }

}
