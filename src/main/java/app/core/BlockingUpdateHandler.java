/*
 * Handles an update for an order that already sits in a stop. When the stop id changed, handle
 * picks a target stop. moveToNewStop then gives the current stop state 3 and saves a copy of the
 * order with position 6 that points at it. Next it attaches the incoming order to the target and
 * merges the two rule results. When the stop id is unchanged, the work goes to attachOrder from
 * the base class.
 */
package app.core;

import org.slf4j.LoggerFactory;

public class BlockingUpdateHandler extends AbstractOrderHandler {

    public BlockingUpdateHandler() {
        super(LoggerFactory.getLogger(OrderUpdateHandler.class));
    }

    @Override
    public RuleResult2 handle(
            final OrderSession request, final MediaItem order,
            final boolean hasStopIdChanged, final Stop stop) {
        // As called from UpdateTask, order is the importer's stored order and request.getOrder()
        // is the incoming one, so queryOrder's mime type is the new stop id.
        final MediaItem queryOrder = request.getOrder();
        final RuleResult2 result;

        if (hasStopIdChanged) {
            final StopFinder attacher = new StopFinder();
            final Stop oldHead = attacher.findAttachableStop(request, queryOrder.getMimeType());
            // The order's timestamp holds the id of the stop it sits in now, the same field
            // moveToNewStop writes on its copy. This current stop is passed in as moveToNewStop's
            // oldHead.
            final Stop newHead =
                stopRepo.getStop(order.getTimestamp());

            // With no attachable stop, the caller's fresh stop becomes the target. Its container
            // id is the container's updatedAt value, the key StopFinder matches against.
            if (oldHead == null) {
                LOG.trace("No attachable Stop found for new Stop {}.",
                          queryOrder.getMimeType());
                stop.setContainerId(request.getPickupInfo().getUpdatedAt().longValue());
                stop.setState(1);
                result = moveToNewStop(request, order, newHead, stop);
            } else {
                LOG.trace("Attachable Stop found for new Stop {}.",
                          queryOrder.getMimeType());
                result =
                        moveToNewStop(request, order, newHead, oldHead);
            }
        } else {
            LOG.trace("Update Order {} in current attached Stop {}.", queryOrder.getPath(),
                      order.getMimeType());
            result = attachOrder(request, order, null);
        }

        return result;
    }

    private RuleResult2 moveToNewStop(
            final OrderSession input, final MediaItem order,
            final Stop oldHead, final Stop attachableHead) {
        RuleResult2 returnedResult;
        final Stop returnedHead = oldHead;

        // The copy is saved before the old stop is refreshed and planned. buildOrderPlan reads the
        // state 3 and position 6 set here, so both must come first.
        returnedHead.setState(3);
        final MediaItem returnedOrder = OrderStops.copyOrder(order);
        returnedOrder.setPosition(6);
        returnedOrder.setTimestamp(returnedHead.getId()
                                           .longValue());
        orderStopRepo.saveOrder(returnedOrder);
        LOG.debug("Order {}/{} in Stop {}/{} blocked for further process.", returnedOrder.getRowId(),
                  returnedOrder.getPath(), returnedHead.getId(), returnedHead.getCadisStopId());
        refreshStop(returnedHead, false);
        returnedResult = OrderStops.buildOrderPlan(
                input.getPickupInfo(), returnedHead, returnedOrder);

        // A target already in state 1, as handle sets for a fresh stop, keeps that state; any
        // other state becomes 3.
        if (attachableHead.getState() != 1) {
            attachableHead.setState(3);
        }

        stopRepo.saveStop(attachableHead);
        final MediaItem queryOrder = input.getOrder();
        // resolveStopType with true gives position 1 or 2. For example, retries 2 with an empty
        // status gives 2.
        queryOrder.setPosition(OrderStops.resolveStopType(queryOrder, true));
        input.setHeader(attachableHead);
        input.flush();
        refreshStop(attachableHead, false);
        final RuleResult2 newResult =
                OrderStops.buildOrderPlan(input.getPickupInfo(), attachableHead, queryOrder);
        // The target's plan is merged into the old stop's result, and that result is what the
        // method returns.
        RuleResult2.mergeInto(newResult, returnedResult);
        LOG.info("Order {}/{} moved to new Stop {}/{}.", queryOrder.getRowId(), queryOrder.getPath(),
                 attachableHead.getId(), attachableHead.getCadisStopId());
        return returnedResult;
    }
}
