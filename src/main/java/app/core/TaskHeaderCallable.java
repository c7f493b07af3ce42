/*
 * Builds a header from the damage currently held by DamageHolder, reading it again on each call.
 * The damage's name becomes the title. The subtitle is either a prompt to pick a kind or the kind
 * name followed by " / position" when a position name is found.
 */
package app.core;

import kam.android.ids.R;
import android.text.TextUtils;

import java.util.concurrent.Callable;

class TaskHeaderCallable implements Callable<TaskHeader> {
    /* package */ final TaskHeaderSource owner;

    TaskHeaderCallable(TaskHeaderSource owner) {
        this.owner = owner;
    }

    @Override
    public TaskHeader call() {
        return createHeader();
    }

    public TaskHeader createHeader() {
        String title = DamageHolder.getCurrentDamage().getName();

        // getSortOrder supplies the kind id and getCount supplies the position id; either can be
        // null.
        Integer kindId = DamageHolder.getCurrentDamage().getSortOrder();
        Integer positionId = DamageHolder.getCurrentDamage().getCount();

        String subtitle;

        if (kindId == null) {
            subtitle = owner.getString(R.string.swapbody_damage_select_kind);
        } else {
            String kind = owner.findKindName(kindId);
            String position = owner.findPositionName(positionId);
            // For example, kind "Front" with no position name gives "Front", and with position
            // "Left" gives "Front / Left". A kind id with no match leaves kind null, which
            // concatenates as the text null.
            subtitle = kind + (!TextUtils.isEmpty(position) ? " / " + position : "");
        }

        return new TaskHeader(title, subtitle,
                owner.getResources().getDrawable(R.drawable.ic_swapbody_black));
    }
}
