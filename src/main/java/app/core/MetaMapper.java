/*
 * Turns a subscription into meta data, preferring the record store's title and description over
 * the subscription's tier and channel.
 */
package app.core;

import app.core.Func1;

class MetaMapper implements Func1<Subscription3, MetaModel> {
    final DetailRepository owner;
    final RecordStore source;
    MetaMapper(DetailRepository owner, RecordStore source) {
        this.owner = owner;
        this.source = source;
    }
    @Override
    public MetaModel call(Subscription3 info) {
        String title = source.getTitle();
        String subtitle = source.getDescription();
        // The fallback happens only when both are null; a store with only a title set keeps a null
        // subtitle.
        if (title == null && subtitle == null) {
            title = info.getTier();
            subtitle = info.getChannel();
        }
        // Status and quantity always come from the subscription.
        return new MetaModel().setStatus(info.getStatus()).setTitle(title).setSubtitle(subtitle).setQuantity(info.getQuantity());
    }
}
