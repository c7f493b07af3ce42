/*
 * Stop detail presenter that behaves like StopDetailPresenter, except that its instructions page
 * is titled with the fully qualified class name of DetailItemsSection.
 */
package app.core;

import java.util.List;

class DetailFactory extends StopDetailPresenter {
    DetailFactory(StopDetailView2 parent, boolean editable, List<Long> ids, RouteSource source, GlobalTaskProvider loader, DefaultTaskProvider scheduler) {
        super(parent,editable,ids,source,loader,scheduler);
    }

    @Override
    public NavigationItem createInstructionsPage() {
        NavigationItem pager = super.createInstructionsPage();
        return pager.setTitle(DetailItemsSection.class.getName());
    }
}
