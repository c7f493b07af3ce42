/*
 * Declares data operations: item and page counts, loading one order, querying pages by a page id
 * and where-clause arguments, and getters for the page, page-list and package services.
 */
package app.core;

public interface DataApi
{
	long countItems(Long pageId);

	Single<OrderInfo2> loadOrder(long id);

	PageListService getPageListService();

	long countPages(Long pageId);

	Observable<PageBuilder> queryPages(long pageId, Object... whereClause);

	PageService getPageService();

	PackageService getPackageService();
}
