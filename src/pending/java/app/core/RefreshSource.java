package app.core;

import app.core.aVV;

/**
 * A source that can be refreshed, with the outcome delivered as a Boolean.
 */
public interface RefreshSource 
{
    aVV<Boolean> refresh();
}
