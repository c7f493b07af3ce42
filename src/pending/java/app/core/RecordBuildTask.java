/*
 * Builds an OrderInfo2 for the owning LoadTask's itemId. It uses the item's device info, the
 * journey keyed by that device info's updatedAt, and StatsService totals for the same updatedAt. A
 * missing device info, or one at version 5, throws ApiException, which is the same test
 * ActiveRecordFilter2 applies.
 */
package app.core;

import java.util.concurrent.Callable;

class RecordBuildTask implements Callable<OrderInfo2> {

    final LoadTask owner;

    RecordBuildTask(LoadTask loadTask) {
        this.owner = loadTask;
    }

    @Override
    public OrderInfo2 call() throws ApiException {
        return buildRecord();
    }

    public OrderInfo2 buildRecord() throws ApiException {

        DeviceInfo3 deviceInfo = owner.service.itemDao.findContainer(owner.itemId);
        // Version 5 marks a record that may not be loaded
        if (deviceInfo != null && deviceInfo.getVersion() != 5) {

            Journey hwInfo = owner.service.itemDao.findLocation(deviceInfo.getUpdatedAt().longValue());
            StatsService.Totals totals = new StatsService().statsFor(deviceInfo.getUpdatedAt());
            // The id is the device info's updatedAt. The counters come straight from totals, for
            // example volume from total, stops from nonEmpty and cost from bytes. Weight, label
            // and notes come from the journey.
            OrderInfo2 record = new OrderInfo2()
                    .setId(deviceInfo.getUpdatedAt().longValue())
                    .setCode(deviceInfo.getSortOrder())
                    .setPriority(deviceInfo.getPageSize())
                    .setVolume(totals.total)
                    .setPriority(totals.complete)
                    .setStops(totals.nonEmpty)
                    .setZone(totals.pages)
                    .setDistance(totals.entries)
                    .setCost(totals.bytes)
                    .setLateCount(totals.links)
                    .setCount(totals.tags)
                    .setDelayMinutes(totals.extra)
                    .setWeight(hwInfo.getPassengers().intValue())
                    .setLabel(hwInfo.getOriginCode())
                    .setNotes(hwInfo.getRouteId());

            return record;
        } else {
            throw new ApiException();
        }
    }
}
