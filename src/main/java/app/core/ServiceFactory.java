/*
 * Implements Providers by returning a new PageService, PackageService or PageListService on every
 * call.
 */
package app.core;

public class ServiceFactory implements Providers
{
	@Override
	public PageService getReader()
	{
		return new PageService();
	}

	@Override
	public PackageService getWriter()
	{
		return new PackageService();
	}

	@Override
	public PageListService getIndex()
	{
		return new PageListService();
	}
}
