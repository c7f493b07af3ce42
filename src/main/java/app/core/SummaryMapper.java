/*
 * Turns a reservation into task data, preferring the detail source's title and description over
 * the reservation's street and zip code.
 */
package app.core;

import app.core.Func1;

class SummaryMapper implements Func1<Reservation, TaskData> {
    final DetailRepository owner;
    final DetailSource source;
    SummaryMapper(DetailRepository owner, DetailSource source) {
        this.owner = owner;
        this.source = source;
    }
    @Override
    public TaskData call(Reservation info) {
        String title = source.getTitle();
        String subtitle = source.getDescription();
        // Falls back only when both are null, so a title with a null description keeps a null
        // subtitle.
        if (title == null && subtitle == null) {
            title = info.getStreet();
            subtitle = info.getZipCode();
        }
        // Priority and country always come from the reservation.
        return new TaskData().setTitle(title).setSubtitle(subtitle).setPriority(info.getPriority()).setCountry(info.getCountry());
    }
}
