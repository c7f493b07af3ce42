/*
 * Copies one Stop into a new PlaceDetails field by field for AppDataProvider.observeDetails. Names
 * match, except that the stop's street becomes the address. Values pass through unchanged, nulls
 * included.
 */
package app.core;

class PlaceDetailsMapper implements Func1<Stop, PlaceDetails> {
    final AppDataProvider provider;

    PlaceDetailsMapper(AppDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public PlaceDetails call(Stop entity) {
        PlaceDetails details = new PlaceDetails()
                .setLongitude(entity.getLongitude())
                .setEmail(entity.getEmail())
                .setPhone(entity.getPhone())
                .setReference(entity.getReference())
                .setName(entity.getName())
                .setLatitude(entity.getLatitude())
                .setNotes(entity.getNotes())
                .setCity(entity.getCity())
                .setAddress(entity.getStreet())
                .setRegion(entity.getRegion());
        return details;
    }
}
