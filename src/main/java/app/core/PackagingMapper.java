/*
 * Converts each loaded Itinerary into a PackagingItem by copying its getters into the setters as
 * written; PackagingPresenter applies it to every emitted item.
 */
package app.core;

class PackagingMapper implements Func1<Itinerary, PackagingSummary.PackagingItem> {

    final PackagingPresenter presenter;

    PackagingMapper(PackagingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public PackagingSummary.PackagingItem call(Itinerary itinerary) {

        // Quantities pair with codes by position: day count with the primary code, passenger count
        // with the secondary, and seat count with the tertiary. The fragment prints each quantity
        // beside its code.
        return new PackagingSummary.PackagingItem()
                .setPrimaryQuantity(itinerary.getDayCount())
                .setSecondaryQuantity(itinerary.getPassengerCount())
                .setTertiaryQuantity(itinerary.getSeatCount())
                .setPrimaryCode(itinerary.getTitle())
                .setSecondaryCode(itinerary.getOrigin())
                .setTertiaryCode(itinerary.getDestination())
                .setContent(itinerary.getCurrency())
                .setWeight(itinerary.getNotes())
                .setPartNumber(itinerary.getStatus())
                .setNumber(itinerary.getCreatedBy())
                .setDisplayName(itinerary.getTag())
                .setPosition(itinerary.getPriority())
                .setRemark(itinerary.getDescription())
                .setLength(itinerary.getCategory())
                .setWidth(itinerary.getStartDate())
                .setHeight(itinerary.getEndDate());
    }

}
