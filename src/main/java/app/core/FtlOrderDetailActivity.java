/*
 * Order section screen used for FTL orders, with navigation always allowed.
 */
package app.core;

public class FtlOrderDetailActivity extends OrderSectionRenderer {
    @Override
    public boolean allowsNavigation() {
        return true;
    }
}
