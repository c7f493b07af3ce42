/*
 * Presenter for the privacy policy screen that holds the view and supplies no events.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class PrivacyPolicyPresenterImpl
        extends BasePresenter4<PrivacyPolicyView>
        implements
            PrivacyPolicyPresenter
{
    PrivacyPolicyPresenterImpl(
            PrivacyPolicyView view)
    {
        super(PrivacyPolicyPresenterImpl.class.getName(), view);
    }

    @Override
    public List<ListItem> getEvents()
    {
        // Builds a new empty list on each call.
        return new ArrayList<ListItem>();
    }


}
