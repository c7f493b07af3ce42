package app.core;

import app.core.Func1;

/**
 * Adapts ReceiptEntity to Receipt; c and convert return identical results.
 */
final class StopModelMapper implements Func1<ReceiptEntity, Receipt> {
    @Override
    public final Receipt c(ReceiptEntity input) {
        return convert(input);
    }

    public final Receipt convert(ReceiptEntity record) {
        return EntityMapper.toReceipt(record);
    }
}
