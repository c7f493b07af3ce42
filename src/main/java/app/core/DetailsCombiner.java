package app.core;

/**
 * This is the combiner to merge the header with the list of detail pages.
 */
class DetailsCombiner implements Func2<IconLabelItem, NavigationItem, NavigationItem> {
    final DetailsMapper mapper;

    /**
     * Creates an instance of the details combiner.
     *
     * @param detailsMapper the details mapper
     */
    DetailsCombiner(DetailsMapper detailsMapper) {
        mapper = detailsMapper;
    }

    /**
     * Receives the header and one page; a null page never gets here because NonNullPredicate2
     * filters it out first.
     */
    @Override
    public NavigationItem call(IconLabelItem header, NavigationItem page) {
        return combine(header, page);
    }

    /**
     * Combines the header with the details page.
     * @param label the header caption and image
     * @param pageItem the navigation details page
     * @return the navigation page with the header set
     */
    public NavigationItem combine(IconLabelItem label, NavigationItem pageItem) {
        // The header becomes the page's target. The value returned by setTarget is what gets
        // emitted.
        return pageItem.setTarget(label);
    }
}
