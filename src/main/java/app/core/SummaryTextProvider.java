/*
 * Supplies the damage summary as an Observable and the texts SummaryLoader needs: resources and
 * strings from the Context, and labels found by matching an id against the catalog's pairs of id
 * and string resource. fromCallable defers building the summary until subscription.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

public class SummaryTextProvider implements DamageInfoSource {

    private final Context context;
    private final DamageCatalog source;

    public SummaryTextProvider(Context context, DamageCatalog source) {
        this.context = context;
        this.source = source;
    }

    @Override public Observable<SummaryItem> getDamageInfo() {
        return Observable.fromCallable(new SummaryLoader(this));
    }

    final Resources resources() {
        return context.getResources();
    }

    final String getText(int resourceId) {
        return context.getString(resourceId);
    }

    /**
     * Linear scan where the first pair whose id matches wins, or null if none match. kindId must
     * not be null, since it is unboxed; comparing intValue() values matches equal ids whatever
     * their boxing.
     */
    final String kindLabel(Integer kindId) {
        for(Pair<Integer, Integer> kind : source.getKinds()) {
            if (kind.first.intValue() == kindId.intValue())
                return getText(kind.second);
        }
        return null;
    }

    /**
     * Unlike kindLabel, a null detailId is allowed and yields null, which SummaryLoader treats as
     * no detail.
     */
    final String detailLabel(Integer detailId) {
        if(detailId!=null) {
            for (Pair<Integer, Integer> detail : source.getDetails()) {
                if (detail.first.intValue() == detailId.intValue())
                    return getText(detail.second);
            }
        }
        return null;
    }

}
