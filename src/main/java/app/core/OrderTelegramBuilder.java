/*
 * Turns parsed order telegrams into session entries. addDisplayFlags adds one DISPLAY receipt per
 * present feature. addFieldWithFlags stores a key/value adjustment and, for some keys, a boolean
 * receipt. handleOrder maps the node id to a type number and hands the node to a type-specific
 * importer.
 */
package app.core;

public class OrderTelegramBuilder implements ServiceMarker, OrderTypeHandler {

    public static void addDisplayFlags(OrderSession orderInfo) {

        // Each check adds its own DISPLAY receipt, so one order can get several; the token is
        // stored as the receipt's currency.
        if (orderInfo.getTexts().size() > 0) {
            addDisplayField(orderInfo, "HT");
        }
        if (orderInfo.getPayments().size() > 0) {
            addDisplayField(orderInfo, "LM");
        }
        if (orderInfo.getOrder().getNotification() != null) {
            addDisplayField(orderInfo, "NN");
        }
        // getType must be non-null here, or a NullPointerException follows.
        if (orderInfo.getOrder().getType().equalsIgnoreCase("J")) {
            addDisplayField(orderInfo, "GG");
        }
        if (!StringUtils.isEmpty(orderInfo.getOrder().getPriorityCode())) {
            addDisplayField(orderInfo, "PRIO");
        }
    }

    public static void addDisplayField(OrderSession session, String token) {

        Receipt ic = new Receipt();
        ic.setDescription("DISPLAY");
        // The token is upper-cased, so "prio" and "PRIO" give the same flag.
        ic.setCurrency(token.toUpperCase());
        ic.setPaid(true);
        session.addFlow(ic);
    }

    public static void addFieldWithFlags(OrderSession session, String key, String value) {

        // The adjustment is always added under the upper-cased key; the flags below are added in
        // addition.
        addParameter(session, key, value);
        // Keys compare case-insensitively. For example, key idcheck with value "1" adds IDCHECK
        // paid true, and any other value adds it paid false.
        if (key.equalsIgnoreCase("IDENT") || key.equalsIgnoreCase("IDCHECK")) {
            Receipt icheck = new Receipt();
            icheck.setDescription("IDCHECK");
            icheck.setPaid("1".equals(value));
            session.addFlow(icheck);
        }
        if (key.equalsIgnoreCase("SIGNATURE")) {
            Receipt isig = new Receipt();
            isig.setDescription("SKIP_SIGNATURE");
            // The SKIP flags are true only for value "0", which inverts the field's meaning.
            isig.setPaid("0".equals(value));
            session.addFlow(isig);
        }
        if (key.equalsIgnoreCase("CONSIGNEE")) {
            Receipt iconsignee = new Receipt();
            iconsignee.setDescription("SKIP_CONSIGNEE");
            iconsignee.setPaid("0".equals(value));
            session.addFlow(iconsignee);
        }
        if (key.equalsIgnoreCase("UAB")) {
            Receipt duplicateOnRequest = new Receipt();
            duplicateOnRequest.setDescription("SIGNATURE_ON_ORIG_DOCUMENT");
            duplicateOnRequest.setPaid("1".equals(value));
            session.addFlow(duplicateOnRequest);
        }
    }

    private static void addParameter(OrderSession session, String key, String value) {

        Playlist ap = new Playlist();
        ap.setToken(key.toUpperCase());
        ap.setNick(value);
        session.addAdjustment(ap);

    }

    @Override
    public void handleOrder(ParsedNode node, OrderSession session) {

        // -1 marks any id other than BAUF, ZAUF or AAUF and leads to the exception. For example,
        // ZAUF gives 1 and goes to OrderMessageImporter.
        int priority = -1;
        switch (node.getId()) {
            case "BAUF":
                priority = 0;
                break;
            case "ZAUF":
                priority = 1;
                break;
            case "AAUF":
                priority = 2;
                break;
        }
        if (priority < 0) {
            throw new UnsupportedOperationException("Unexpected Order type " + node.getId());
        }
        handleOrderType(priority, node, session);
    }

    @Override
    public void handleOrderType(int orderType, ParsedNode node, OrderSession session) {

        // The numbers match those from handleOrder: 0 is BAUF, 1 is ZAUF and 2 is AAUF. A new
        // importer is created on each call.
        OrderTypeHandler handler = null;
        switch (orderType) {
            case 2:
                handler = new OrderImporter();
                break;
            case 0:
                handler = new OrderTelegramImporter2();
                break;
            case 1:
                handler = new OrderMessageImporter();
                break;
            default:
                throw new IllegalStateException("Unexpected Order type " + orderType);
        }
        handler.handleOrder(node, session);
    }
}
