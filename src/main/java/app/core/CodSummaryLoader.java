/*
 * Delivery summary presenter that extends the base summary with COD totals grouped by payment type
 * and currency.
 */
package app.core;

public class CodSummaryLoader extends DeliverySummaryPresenter {
    CodSummaryLoader(SignatureSelectionListener view, ItemSource5 repository,
                     SubscribeSchedulerProvider currentThreadSchedulers,
                     ObserveSchedulerProvider schedulerProvider
    ) { super(view, repository, currentThreadSchedulers, schedulerProvider); }

    @Override
    public LayoutSpec buildSummary(ReservationList source) {
        // The base summary is copied into a CodSummary2 so that the COD groups can be attached to
        // it.
        CodSummary2 summary = CodSummary2.copyOf(super.buildSummary(source));

        for (Reservation reservation : source.getReservations()) {
            // Reservations without a level carry no COD amount and are skipped.
            if (reservation.getLevel() == null) continue;

            // The stored value is in hundredths.
            double cod = (reservation.getLevel().intValue() / 100.0D);
            // The account name is used as the currency code and the notes as the payment type; a
            // level of 1250 gives 12.5.
            summary.addItem((new CodAmount())
                    .setAmount(cod)
                    .setCurrencyCode(reservation.getAccountName())
                    .setPaymentType(reservation.getNotes()));
        }
        return summary;
    }
}
