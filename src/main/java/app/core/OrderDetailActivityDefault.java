/*
 * Order detail summary fragment that OrderDetailPresenter3 uses for orders not marked FTL, with
 * navigation always allowed.
 */
package app.core;

public class OrderDetailActivityDefault extends OrderDetailSummaryFragment {
    @Override
    public boolean allowsNavigation() {
        return true;
    }
}
