/*
 * Static helpers shared by the sync and update paths: building a new stop from an order, copying
 * orders and stops, classifying status strings, choosing an order's position and building the rule
 * plan. buildOrderPlan reads the stop's state and the order's position, so callers set both before
 * calling it.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderStops {

    /**
     * Builds an unsaved stop from the session's order with state 0, not dirty, the given sequence
     * and the order's mime type as cadis stop id. Retries 1 copies the banner with priority 1.
     * Retries 2 sets the banner from PartialBounds.clampBetween over banner, poster and icon, with
     * priority 2. Any other value leaves priority 0 and no banner. The switch unboxes retries, so
     * null retries throws.
     */
    public static Stop newStopFromOrder(final OrderSession input,
                                        final int positionAt) {
        final MediaItem order = input.getOrder();
        final MeasurementSpec extraInfo = input.getTotals();
        final Stop stop = new Stop();
        int priority = 0;

        switch (order.getRetries()) {
            case 1:
                priority = 1;
                stop.setBanner(order.getBanner());
                break;
            case 2:
                priority = 2;
                stop.setBanner(PartialBounds.clampBetween(order.getBanner(),
                                                          order.getPoster(),
                                                          order.getIcon()));
                break;
        }

        stop.setState(0);
        stop.setDirty(false);
        stop.setSequence(Integer.valueOf(positionAt));
        stop.setCadisStopId(order.getMimeType());
        stop.setPriority(Integer.valueOf(priority));
        stop.setThumbnail(order.getThumbnail());
        stop.initDefaults();
        stop.setLyrics(order.getLyrics());
        stop.setSortName(order.getSortName());
        stop.setOwner(order.getOwner());
        stop.setGroupKey(order.getGroupKey());
        stop.setSourceUrl(order.getSourceUrl());
        stop.setSubtitle(order.getSubtitle());
        stop.setBackdrop(order.getBackdrop());
        stop.setCoverUrl(order.getCoverUrl());

        // Min and max come from the session totals only when totals are present.
        if (extraInfo != null) {
            stop.setMaxValue(extraInfo.getMaxValue());
            stop.setMinValue(extraInfo.getMinValue());
        }

        // The position is left null here; SyncTask may later set it from the order's bitrate.
        stop.setPosition((Integer) null);
        return stop;
    }

    /**
     * A new list is built on every call, and UpdateTask and SyncTask check status strings against
     * this list and pendingStatuses.
     */
    public static List<String> completedStatuses() {
        final List<String> statuses = new ArrayList<>();
        statuses.add("710");
        statuses.add("510");
        return statuses;
    }

    public static List<String> pendingStatuses() {
        final List<String> statuses = new ArrayList<>();
        statuses.add("400");
        statuses.add("400");
        statuses.add("500");
        return statuses;
    }

    /**
     * true yields 2 for a pending pickup and 1 otherwise, and false yields 4 and 3. For example,
     * retries 2 with status "400" gives 2 with true and 4 with false, while retries 1 gives 1 or 3
     * whatever the status.
     */
    public static int resolveStopType(
            final MediaItem order, final boolean flag) {

        if (flag) {
            return isPendingPickup(order) ? 2 : 1;
        }

        return isPendingPickup(order) ? 4 : 3;
    }

    /**
     * Pending means retries is exactly 2 and the status is empty or "400"; "500" does not count
     * here even though pendingStatuses holds it. Retries must not be null.
     */
    private static boolean isPendingPickup(final MediaItem order) {
        final String status = order.getExtra();
        return order.getRetries().intValue() == 2 &&
               (TextUtils.isEmpty(status) || status.equals("400"));
    }

    /**
     * Only the listed fields are copied; row id, mime type, extra, position and timestamp are not,
     * so callers set position and timestamp on the copy.
     */
    public static MediaItem copyOrder(final MediaItem order) {
        final MediaItem copy = new MediaItem();
        copy.setRetries(order.getRetries());
        copy.setPath(order.getPath());
        copy.setEpisode(order.getEpisode());
        copy.setEncoding(order.getEncoding());
        copy.setQuality(order.getQuality());
        copy.setSize(order.getSize());
        copy.setOwner(order.getOwner());
        copy.setGroupKey(order.getGroupKey());
        copy.setBackdrop(order.getBackdrop());
        copy.setCoverUrl(order.getCoverUrl());
        copy.setStatus(order.getStatus());
        copy.setThumbnail(order.getThumbnail());
        copy.setBanner(order.getBanner());
        copy.setTrackNo(order.getTrackNo());
        return copy;
    }

    /**
     * Returns true only when the item store reports status 1 for the stop's id.
     */
    public static boolean isStopLocked(
            final DataStore2 store, final Stop stop) {
        final int status = store.getItemStore().getStopStatus(stop.getId());
        return status == 1;
    }

    /**
     * Builds a new stop with the given state and the head's listed fields; the head's id is not
     * copied.
     */
    public static Stop copyStop(final Stop head, final int state) {
        final Stop marker = new Stop();
        marker.setState(state);
        marker.setLyrics(head.getLyrics());
        marker.setContainerId(head.getContainerId());
        marker.setSequence(head.getSequence());
        marker.setCadisStopId(head.getCadisStopId());
        marker.setPriority(head.getPriority());
        marker.setGroupKey(head.getGroupKey());
        marker.setSourceUrl(head.getSourceUrl());
        marker.setMaxValue(head.getMaxValue());
        marker.setOwner(head.getOwner());
        marker.setSubtitle(head.getSubtitle());
        marker.setBackdrop(head.getBackdrop());
        marker.setBanner(head.getBanner());
        marker.setThumbnail(head.getThumbnail());
        marker.setCoverUrl(head.getCoverUrl());
        marker.setReference(head.getReference());
        marker.setPosition(head.getPosition());
        return marker;
    }

    public static RuleResult2 buildOrderPlan(
            final DeviceInfo3 locationData, final Stop head,
            final MediaItem order) {
        // The group key comes from the container and its version, the key from the stop and its
        // current state, and the value from the order and its current position.
        final RuleResult2.GroupKey groupKey =
                RuleResult2.buildGroupKey(locationData, locationData.getVersion());
        final RuleResult2 results = RuleResult2.create(
                RuleResult2.buildKey(head, head.getState(), groupKey),
                RuleResult2.buildValue(order, order.getPosition()));
        return results;
    }
}
