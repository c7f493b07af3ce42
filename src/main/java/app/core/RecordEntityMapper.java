/*
 * Raw Func1 that casts its input to RecordEntity and converts it to a Payment through
 * EntityMapper.
 */
package app.core;

final class RecordEntityMapper implements Func1 {
    @Override
    public final Object call(Object in) {
        return mapRecordEntity((RecordEntity) in);
    }

    public final Payment mapRecordEntity(RecordEntity in) {
        return EntityMapper.toPayment(in);
    }
}
