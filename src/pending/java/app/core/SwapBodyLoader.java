package app.core;

import app.core.aVV;

/**
 * Produces stored bodies as aggregates with their damages and photos.
 */
public interface SwapBodyLoader {
    aVV<SwapBodyAggregate> load();
}
