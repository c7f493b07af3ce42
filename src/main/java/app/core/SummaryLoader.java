/*
 * Builds the header summary for the current damage from the DamageInfoHolder singleton, with texts
 * from a SummaryTextProvider, which runs it through Observable.fromCallable.
 */
package app.core;

import kam.android.ids.R;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
class SummaryLoader implements Callable<SummaryItem> {
    final SummaryTextProvider provider;
    @Override public SummaryItem call() {
        return buildSummary();
    }
    public SummaryItem buildSummary() {
        String title = DamageInfoHolder.getCurrent().getTitle();
        Integer kind = DamageInfoHolder.getCurrent().getLevel();
        Integer detail = DamageInfoHolder.getCurrent().getKind();
        String subtitle;
        // With no level set the subtitle is a prompt to select a kind.
        if(kind == null) {
            subtitle = provider.getText(R.string.swapbody_damage_select_kind);
        } else {
            String kinds = provider.kindLabel(kind);
            String details = provider.detailLabel(detail);
            // An empty or null detail label leaves the kind label alone; otherwise the two are
            // joined by " / ", e.g. labels "A" and "B" give "A / B".
            subtitle = kinds + ((TextUtils.isEmpty(details)?"":" / " + details));
        }
        return new SummaryItem(title, subtitle, provider.resources().getDrawable(R.drawable.ic_swapbody_black));
    }
}
