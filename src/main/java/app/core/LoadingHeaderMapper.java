/*
 * Converts the container's order statistics into the header shown by the view, pairing fields into
 * sums and differences.
 */
package app.core;

class LoadingHeaderMapper implements Func1<OrderInfo2, RouteDetails>
{
    final ContainerPresenter2 presenter;

    LoadingHeaderMapper(ContainerPresenter2 presenter) {

        this.presenter = presenter;
    }

    @Override
    public RouteDetails call(OrderInfo2 pageInfo)
    {
        // For example, volume 10, priority 2 and stops 3 give number 8 and priority 5. Late count
        // 4 and delay 1 give rank 3, while count 6 and delay 1 give sequence 7. The type comes
        // from the weight, the same field ActionButtonMapper tests.
        return new RouteDetails().setTimestamp(pageInfo.getId()).setName(pageInfo.getCode()).setType(pageInfo.getWeight()).setStreet(pageInfo.getLabel()).setNumber(pageInfo.getVolume() - pageInfo.getPriority()).setPriority(pageInfo.getStops() + pageInfo.getPriority()).setSize(pageInfo.getZone() - pageInfo.getDistance()).setWeight(pageInfo.getCost() + pageInfo.getDistance()).setRank(pageInfo.getLateCount() - pageInfo.getDelayMinutes()).setSequence(pageInfo.getCount() + pageInfo.getDelayMinutes()).setDescription(pageInfo.getNotes());
    }
}
