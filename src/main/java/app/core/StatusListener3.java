/*
 * Reacts to each package status emitted for a booking. Tier "6" is left alone. Tiers "1" and "2"
 * are rewritten to tier "6" on channel "0" and inserted as a new package status. Any other tier
 * marks the entry failed by its start time. A null tier throws at the switch.
 */
package app.core;

class StatusListener3 implements Action1 {
    final OrderProcessTask owner;

    @Override
    public void call(Object result) {
        handleStatus((Subscription3) result);
    }

    StatusListener3(OrderProcessTask owner) {
        this.owner = owner;
    }

    public void handleStatus(Subscription3 status) {
        String state = status.getTier();
        switch (state) {
            case "6":
                return;
            case "1":
            case "2":
                forwardOrderWhenReady(status);
                return;
            default:
                owner.owner.routeRepo.markFailed(status.getStartTime());
                return;
        }
    }

    private void forwardOrderWhenReady(Subscription3 status) {
        status.setTier("6");
        status.setChannel("0");
        owner.owner.routeRepo.insertPackageStatus(status);
    }
}
