/*
 * Anything that can be refreshed, answering with an observable of Boolean.
 */
package app.core;

import app.core.Observable;

public interface RefreshSource 
{
    Observable<Boolean> refresh();
}
