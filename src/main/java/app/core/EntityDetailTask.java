/*
 * Assembles a VehicleStatus for the owning loader's orderId. It draws on the order's stop, the
 * stop's status, the container and journey found by the stop's shipment id, and a summary of the
 * stop. A missing stop throws ValidationException before any other lookup runs.
 */
package app.core;

import java.util.concurrent.Callable;

class EntityDetailTask implements Callable<VehicleStatus> {

    final ContainerLoader2 owner;

    EntityDetailTask(ContainerLoader2 loader) {
        owner = loader;
    }

    @Override
    public VehicleStatus call() throws ValidationException {
        return buildEntityDetail();
    }

    public VehicleStatus buildEntityDetail() throws ValidationException {

        Stop page = owner.owner.orders.getStop(owner.orderId);
        if (page != null) {

            // The shipment status is read without a null check, so getStatusForStop must return a
            // value whenever getStop does.
            OptionalRecord shipment = owner.owner.orders.getStatusForStop(owner.orderId);
            DeviceInfo3 record = owner.owner.containers.findContainer(page.getShipmentId());
            // Both the device info and the journey are looked up by the stop's container id,
            // whereas the other builders key the journey by updatedAt.
            Journey hwInfo = owner.owner.containers.findLocation(page.getShipmentId());
            // The summary is computed for the order id with false as its flag, the same flag
            // StatsComputeTask passes to summarizeStopList.
            StopSummaryRepository.StopSummary summary = new StopSummaryRepository().summarizeStopAt(owner.orderId, false);

            // Values are copied directly with only unboxing: the stop id becomes the timestamp,
            // and the stop's status value fills both doors and seats.
            VehicleStatus status = new VehicleStatus()
                    .setTimestamp(page.getId().longValue())
                    .setDoors(shipment.getStatus().intValue())
                    .setBrand(page.getName())
                    .setModel(page.getContactName())
                    .setColor(page.getCode())
                    .setOwnerId(page.getPriority())
                    .setMileage(page.getMileage())
                    .setOwnerName(page.getNote())
                    .setVehicleType(page.getCity())
                    .setSerialNumber(page.getPhone())
                    .setSpeed(page.getSerialNumber())
                    .setSeats(shipment.getStatus().intValue())
                    .setRegion(record.getSortOrder())
                    .setEngineCode(hwInfo.getOriginCode())
                    .setMileage(hwInfo.getPassengers().intValue())
                    .setYear(record.getPageSize().intValue())
                    .setSpeed(summary.total)
                    .setBatteryLevel(summary.getFinished())
                    .setFuelLevel(summary.early)
                    .setWeight(summary.duration)
                    .setWheelCount(summary.lateCount)
                    .setCapacity(summary.distance)
                    .setPlate(page.getStreet())
                    .setRegistrationCode(shipment.getStatusCode())
                    .setNotes(hwInfo.getRouteId());
            return status;
        } else {
            throw new ValidationException();
        }

    }
}
