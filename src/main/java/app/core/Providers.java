/*
 * Groups accessors for the page list, page and package services.
 */
package app.core;

public interface Providers {
    PageListService getIndex();
    PageService getReader();
    PackageService getWriter();
}
