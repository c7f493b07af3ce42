/*
 * Summary fragment that builds address blocks like its parent, but always without a toolbar,
 * whatever the caller passes for withToolbar.
 */
package app.core;

import android.widget.LinearLayout;

public class StopDetailInfoView extends StopDetailSummaryFragment {

    @Override
    protected void addAddressBlock(final LinearLayout parent, String title, final String organization, final Address address,
                                   boolean withToolbar, boolean withMenu) {
        super.addAddressBlock(parent, title, organization, address, false, withMenu);
    }
}
