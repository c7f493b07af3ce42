/*
 * Reduces the collected status list to one header through buildStatus, telling it whether all
 * entries share a status.
 */
package app.core;

import java.util.List;
import java.util.Objects;

class PackageStatusMapper implements Func1<List<MetaModel>,TaskHeader2> {
    final PackageStatusProvider2 owner;

    PackageStatusMapper(PackageStatusProvider2 owner) {
        this.owner = owner;
    }

    @Override
    public TaskHeader2 call(List<MetaModel> statuses) {
        TaskHeader2 meta = null;

        // An empty list yields null. Otherwise each status is compared null-safely with the first,
        // stopping at the first mismatch; "2", "2", "3" gives false.
        if(statuses.size() > 0) {
            String last = statuses.get(0).getStatus();
            boolean same = true;
            for(int i = 1; i < statuses.size() && same; i++) {
                if(!Objects.equals(statuses.get(i).getStatus(), last)) {
                    same = false;
                }
            }

            boolean equal = same;
            meta = owner.buildStatus(statuses, equal);
        }
        return meta;
    }
}
