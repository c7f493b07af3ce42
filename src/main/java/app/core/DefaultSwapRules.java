/*
 * Swap rules read from an extras string: a fixed minimum of 0, a swap limit taken from two flags,
 * and whether additional items are allowed.
 */
package app.core;

public class DefaultSwapRules implements ServiceApi.Lookup {
    protected final DataStore2 dataStore;

    public DefaultSwapRules(DataStore2 dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public NameLookup getNameLookup() {
        return new LoadingLimitsDescriber(dataStore);
    }

    @Override
    public int minimum(String extras) {
        return 0;
    }

    @Override
    public int swapLimit(String extras) {
        if (StringUtils.isEmpty(extras)) {
            return 0;
        }

        // The checks are substring matches. For example, "SWAP_MORE_ALLOWED;SWAP_LESS_ALLOWED"
        // gives 4, only the more flag gives 2, only the less flag gives 1, and neither gives 0.
        if (extras.contains("SWAP_LESS_ALLOWED")
                && extras.contains("SWAP_MORE_ALLOWED")) {
            return 4;
        } else if (extras.contains("SWAP_MORE_ALLOWED")) {
            return 2;
        } else if (extras.contains("SWAP_LESS_ALLOWED")) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public boolean allowsAdditional(String extras) {
        return (!StringUtils.isEmpty(extras)) && extras.contains("ADDITIONAL_ALLOWED");
    }
}
