package app.core;

/**
* Filters invalid details pages in case a page is not initialized.
*/
class NonNullPredicate2 implements Func1<NavigationItem, Boolean> {
    final DetailsMapper mapper;

    NonNullPredicate2(DetailsMapper detailsMapper) {
        mapper = detailsMapper;
    }

    @Override
    public Boolean call(NavigationItem item) {
        return isNotNull(item);
    }

    /**
     * Always returns a non-null Boolean; only the page itself can be null.
     */
    public Boolean isNotNull(NavigationItem item) {
        return item != null;
    }
}
