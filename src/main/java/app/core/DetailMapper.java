/*
 * Turns a reservation into task data, preferring the current key holder's title and description
 * over the reservation's street and zip code.
 */
package app.core;

import app.core.Func1;

class DetailMapper implements Func1<Reservation, TaskData> {
    final DetailRepository source;
    final ItemKeyHolder detail;
    DetailMapper(DetailRepository source, ItemKeyHolder detail) {
        this.source = source;
        this.detail = detail;
    }
    @Override
    public TaskData call(Reservation info) {
        String title = detail.getTitle();
        String subtitle = detail.getDescription();
        // The fallback happens only when both are null; with title "A" and a null description, the
        // result keeps "A" and a null subtitle rather than mixing in the zip code.
        if (title == null && subtitle == null) {
            title = info.getStreet();
            subtitle = info.getZipCode();
        }
        // Priority and country always come from the reservation, whichever title source won.
        return new TaskData().setTitle(title).setSubtitle(subtitle).setPriority(info.getPriority()).setCountry(info.getCountry());
    }
}
