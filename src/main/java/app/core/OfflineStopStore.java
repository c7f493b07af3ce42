package app.core;

import java.util.List;

/**
 * The loading equipment rules on the stored order statuses. An equipment line counts the pieces
 * handed out of the truck and taken back into it; a one-to-one swap takes back as many as it hands
 * out. The order's swap terms (ServiceApi's Lookup over the order status: SWAP_LESS_ALLOWED,
 * SWAP_MORE_ALLOWED, ADDITIONAL_ALLOWED) allow fewer or more pieces back and further equipment
 * types; any other difference needs a deviation reason (a LoadingDeviationItem) for its pieces.
 */
public class OfflineStopStore implements StopStore, DeviationRules {

    /** Pieces not swapped one to one that the swap terms don't allow and no reason explains. */
    static final int NO_REASON = 2014;
    /** Reasons counting more pieces than are not swapped. */
    static final int REASONS_EXCEED = 2005;

    /** Swap limits of DefaultSwapRules: fewer back, more back, either. */
    private static final int SWAP_LESS = 1;
    private static final int SWAP_MORE = 2;
    private static final int SWAP_ANY = 4;

    protected final ServiceApi settings;

    public OfflineStopStore(DataStore2 session, ServiceApi settings) {
        this.settings = settings;
    }

    private String termsOf(LoadingStatusItem item) {
        return settings.getTertiary().getNameLookup().nameOf(item.getOrderStatusId());
    }

    /**
     * Pieces handed out but not taken back; negative when more came back than went out.
     */
    static int difference(LoadingStatusItem item) {
        return item.getOutOfTheTruck() - item.getIntoTheTruck();
    }

    static int reasonCount(LoadingStatusItem item) {
        int count = 0;
        List<LoadingDeviationItem> reasons = item.getItems();
        if (reasons != null) {
            for (LoadingDeviationItem reason : reasons) {
                count += reason.getCount();
            }
        }
        return count;
    }

    private boolean swapAllows(LoadingStatusItem item) {
        int difference = difference(item);
        if (difference == 0) {
            return true;
        }
        int limit = settings.getTertiary().swapLimit(termsOf(item));
        return limit == SWAP_ANY || limit == (difference > 0 ? SWAP_LESS : SWAP_MORE);
    }

    @Override
    public ResultBuilder loadResult(LoadingStatusItem item) {
        return buildResult(item);
    }

    /**
     * Confirmed when the swap terms allow the line's difference or reasons are given for it;
     * otherwise the finding is NO_REASON at the counts step.
     */
    @Override
    public ResultBuilder buildResult(LoadingStatusItem item) {
        ResultBuilder result = new ResultBuilder().setLocation(item);
        if (swapAllows(item) || reasonCount(item) > 0) {
            return result.setConfirmed(true);
        }
        return result.setConfirmed(false).setTarget(new ResultStatus().setCode(NO_REASON).setStep(1));
    }

    /**
     * A reason is valid unless the line's reasons together count more pieces than are not
     * swapped.
     */
    @Override
    public DeviationResult findDeviation(LoadingStatusItem item, LoadingDeviationItem detail) {
        DeviationResult result = new DeviationResult().setDetail(detail);
        if (reasonCount(item) > Math.abs(difference(item))) {
            return result.setValid(false).setDeviation(new ResultStatus().setCode(REASONS_EXCEED).setStep(2));
        }
        return result.setValid(true);
    }

    @Override
    public DeviationResult isDeviatedItem(LoadingStatusItem item, LoadingDeviationItem detail) {
        return new DeviationResult().setDetail(detail)
                .setValid(reasonCount(item) < Math.abs(difference(item)));
    }

    @Override
    public DeviationResult isDeviatedDetail(LoadingStatusItem item, LoadingDeviationItem detail) {
        return new DeviationResult().setDetail(detail).setValid(detail.getCount() > 0);
    }

    @Override
    public ResultBuilder isLocked(LoadingStatusItem item) {
        return new ResultBuilder().setLocation(item)
                .setConfirmed(settings.getTertiary().allowsAdditional(termsOf(item)));
    }

    @Override
    public ResultBuilder isOverTransported(LoadingStatusItem item) {
        int minimum = settings.getTertiary().minimum(termsOf(item));
        return new ResultBuilder().setLocation(item).setConfirmed(item.getIntoTheTruck() > minimum);
    }

    /**
     * Pieces may be taken back up to those handed out, or beyond when the terms allow more back.
     */
    @Override
    public ResultBuilder isUnderTransported(LoadingStatusItem item) {
        int limit = settings.getTertiary().swapLimit(termsOf(item));
        boolean more = limit == SWAP_MORE || limit == SWAP_ANY;
        return new ResultBuilder().setLocation(item)
                .setConfirmed(more || item.getIntoTheTruck() < item.getOutOfTheTruck());
    }

    @Override
    public ResultBuilder isOverLoaded(LoadingStatusItem item) {
        int minimum = settings.getTertiary().minimum(termsOf(item));
        return new ResultBuilder().setLocation(item).setConfirmed(item.getOutOfTheTruck() > minimum);
    }

    /**
     * Pieces may be handed out up to the ordered count; a type added on the device, or an order
     * that allows additional equipment, has no such bound.
     */
    @Override
    public ResultBuilder isUnderLoaded(LoadingStatusItem item) {
        boolean open = item.isCreatedByMobile() || settings.getTertiary().allowsAdditional(termsOf(item));
        return new ResultBuilder().setLocation(item)
                .setConfirmed(open || item.getOutOfTheTruck() < item.getCount());
    }
}
