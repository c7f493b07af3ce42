/*
 * Fixed paging settings: paging enabled, 20 items per page and a prefetch distance of 1.
 */
package app.core;

class DefaultPagingConfig extends PagingConfig
{
    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    public int getPageSize()
    {
        return 20;
    }

    @Override
    public int getPrefetchDistance()
    {
        return 1;
    }
}
