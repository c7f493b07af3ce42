/*
 * Describes a stock id as an underscore-joined list of allowed loading-limit options, read from
 * the order configuration that the order status points to.
 */
package app.core;

@SuppressWarnings("rawtypes")
public class LoadingLimitsDescriber implements NameLookup {

    protected final DataStore2 database;
    protected final DataStore2.ChainTable reader;

    @SuppressWarnings("unchecked")
    public LoadingLimitsDescriber(final DataStore2 database) {
        super();
        this.database = database;
        this.reader = database.getChainTable();
    }

    @Override
    public String nameOf(final long stockId) {
        // Two lookups: first the order status by id, then the order configuration by that status's
        // createdAt value.
        final Reservation order = this.reader.getOrderStatusById(stockId);
        final MediaItem orderConfig = this.reader.getOrder(order.getCreatedAt());
        final StringBuilder sb = new StringBuilder();

        // Flags are tested in a fixed order of plus, minus and additional. With LM_PLUS and
        // LM_ADDITIONAL present the result is SWAP_MORE_ALLOWED_ADDITIONAL_ALLOWED; with none it
        // is an empty string.
        if (orderConfig.hasDuplicate("LM_PLUS")) {
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append("SWAP_MORE_ALLOWED");
        }

        if (orderConfig.hasDuplicate("LM_MINUS")) {
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append("SWAP_LESS_ALLOWED");
        }

        if (orderConfig.hasDuplicate("LM_ADDITIONAL")) {
            if (sb.length() > 0) {
                sb.append("_");
            }
            sb.append("ADDITIONAL_ALLOWED");
        }
        return sb.toString();
    }
}
