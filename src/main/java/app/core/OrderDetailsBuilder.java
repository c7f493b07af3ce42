/*
 * Mutable holder for the header, detail and footer providers of a stop action request. Each setter
 * returns this so calls can be chained, and unset parts read back as null.
 */
package app.core;

public class OrderDetailsBuilder implements StopActionRequest {
    private StopActionFactory headerInfo;
    private PackageActionProvider detailInfo;
    private OrderActionProvider footerInfo;

    @Override
    public StopActionFactory getHeaderInfo() {
        return headerInfo;
    }

    public StopActionRequest setHeaderInfo(StopActionFactory val) {
        headerInfo = val;
        return this;
    }

    @Override
    public OrderActionProvider getFooterInfo() {
        return footerInfo;
    }

    @Override
    public StopActionRequest setFooterInfo(OrderActionProvider val) {
        footerInfo = val;
        return this;
    }

    @Override
    public PackageActionProvider getDetailInfo() {
        return detailInfo;
    }

    @Override
    public StopActionRequest setDetailInfo(PackageActionProvider val) {
        detailInfo = val;
        return this;
    }
}
