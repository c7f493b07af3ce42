package app.core;

import app.core.aWC;

/**
 * Adapts ReceiptEntity to Receipt; c and convert return identical results.
 */
final class StopModelMapper implements aWC<ReceiptEntity, Receipt> {
    @Override
    public final Receipt c(ReceiptEntity input) {
        return convert(input);
    }

    public final Receipt convert(ReceiptEntity record) {
        return EntityMapper.toReceipt(record);
    }
}
