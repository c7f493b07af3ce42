package app.core;

import kam.android.ids.R;
import android.content.Context;

/**
 * Static lookups from type and status codes to string and drawable resource IDs, plus
 * pass-throughs to the providers of the current ComponentHolder2 component.
 */
public class DetailResources {

    public static class RouteShortcutResources {
        /**
         * Looked up through the component on every call, not cached here.
         */
        public static int getIdByName(String key) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getSettings().getStatusIcon(key);
        }

        /** The route rows' names: a note's status icon, and the kind's shortcut letter. */
        public static int getNoteIcon(String key) {
            return getIdByName(key);
        }

        public static int getKindLabel(int type) {
            return getRouteShortcutMixedResId(type);
        }

        public static int getLoadedLabel(int type) {
            return getRouteShortcutMixedResId(type);
        }

        public static String getRouteText(Context context, String key, Integer resId) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getSettings().getStatusText(context, key, resId);
        }

        /**
         * Returns the string resource ID for the route shortcut of the given type.
         *
         * @param type the route shortcut type.
         * @return The string resource ID.
         */
        public static int getRouteShortcutMixedResId(int type) {
            // Maps route shortcut types onto getShortcutLoadingResId codes: 1 and 2 keep their
            // number, 3 becomes 0, and 0 itself gets the mixed text. For example, type 3 yields
            // the loading shortcut text. Unknown types fall back to the placeholder string.
            int resID = 0;

            switch (type) {
                case 1:
                    resID = OrderLoadingResources.getShortcutLoadingResId(1);

                    break;
                case 2:
                    resID = OrderLoadingResources.getShortcutLoadingResId(2);
                    break;
                case 3:
                    resID = OrderLoadingResources.getShortcutLoadingResId(0);
                    break;
                case 0:
                    resID = R.string.route_preview_shortcut_mixed;
                    break;
                default:
                    resID = R.string.default_placeholder;
                    break;
            }

            return resID;
        }
    }

    public static class ShortcutIconResources {
        /**
         * Returns the drawable resource ID for the given terminal status code.
         *
         * @param origin the status code.
         * @return the drawable resource ID, or 0 if there is none.
         */
        public static int getIconResId(String origin) {
            // A null code gives 0, the same as an unknown code, so callers must treat 0 as "no
            // icon".
            if (origin == null) {
                return 0;
            }
            // Codes are compared as exact strings, so "01" or " 1" find no icon.
            switch (origin) {
                case "1":
                    return R.drawable.ic_terminal_status_handled;
                case "2":
                    return R.drawable.ic_terminal_status_rejected;
                default:
                    return 0;
            }
        }
    }

    public static class OrderLoadingResources {
        /** The stop summary's instance access (OrderLoadingResources.Companion.pluralsFor). */
        public static final OrderLoadingResources Companion = new OrderLoadingResources();

        /**
         * The plural caption of a stop summary's order group by its delivery type (0 loading,
         * 1 delivery, 2 pickup; others as loading), as getStopOrdersTitleResId picks its title.
         */
        public int pluralsFor(int type) {
            switch (type) {
                case 1:
                    return R.plurals.stop_detail_delivery_orders;
                case 2:
                    return R.plurals.stop_detail_pickup_orders;
                default:
                    return R.plurals.stop_detail_loading_orders;
            }
        }

        /**
         * Returns the string resource ID for the loading orders title based on order data.
         *
         * @param type the order delivery type.
         * @return The string resource ID.
         */
        public static int getStopOrdersTitleResId(int type) {
            // Unlike the other lookups here, an unknown type returns 0 rather than the placeholder
            // string, so callers must check for 0.
            int resID = 0;

            switch (type) {
                case 0:
                    resID = R.string.stop_detail_loading_orders;
                    break;
                // Deliveries
                case 1:
                    resID = R.string.stop_detail_delivery_orders;
                    break;

                // Pickups
                case 2:
                    resID = R.string.stop_detail_pickup_orders;
                    break;
                default:
                    break;
            }

            return resID;
        }

        /**
         * Returns the string resource ID for the order title based on order data.
         *
         * @param type the order delivery type.
         * @return The string resource ID.
         */
        public static int getOrderDetailLoadingResId(int type) {
            // Type codes are 0 loading, 1 delivery and 2 pickup; anything else gives the
            // placeholder.
            int resID = 0;

            switch (type) {
                case 0:
                    resID = R.string.order_detail_loading;
                    break;
                // Deliveries
                case 1:
                    resID = R.string.order_detail_delivery;
                    break;

                // Pickups
                case 2:
                    resID = R.string.order_detail_pickup;
                    break;
                default:
                    resID = R.string.default_placeholder;
                    break;
            }

            return resID;
        }

        /**
         * Returns the string resource ID for the shortcut title based on order data.
         *
         * @param type the order delivery type.
         * @return The string resource ID.
         */
        public static int getShortcutLoadingResId(int type) {
            // Uses the same type codes as getOrderDetailLoadingResId. getRouteShortcutMixedResId
            // relies on these numbers, so renumbering here changes route shortcuts too.
            int resID = 0;

            switch (type) {
                case 0:
                    resID = R.string.container_content_shortcut_loading;
                    break;
                // Deliveries
                case 1:
                    resID = R.string.route_preview_shortcut_delivery;
                    break;

                // Pickups
                case 2:
                    resID = R.string.route_preview_shortcut_pickup;
                    break;
                default:
                    resID = R.string.default_placeholder;
                    break;
            }

            return resID;
        }

        public static int getIdByName(String key) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getAnalytics().getStatusIcon(key);
        }

        /** The stop and order rows' names: the status icon, and the order type's shortcut letter. */
        public static int getStatusIcon(String key) {
            return getIdByName(key);
        }

        public static int getOrderStatusIcon(String key) {
            return getIdByName(key);
        }

        public static int getKindLabel(int type) {
            return getShortcutLoadingResId(type);
        }

        public static int getTypeStringRes(int type) {
            return getShortcutLoadingResId(type);
        }

        public static String getText(Context context, Integer resId, String format) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getAnalytics().getStatusText(context, resId, format);
        }

        /** The order text under the name the stop process screen gives it. */
        public static String getLabel(Context context, Integer resId, String format) {
            return getText(context, resId, format);
        }

        /**
         * Delivery and pickup orders (1 and 2) use the detailed working-state texts
         * (WorkingStateResources type 0). Loading orders (0) use the processing-state texts (type
         * 1). For example, type 2 with state 4 gives the processed-incomplete text, while type 0
         * with state 2 gives the complete text. Unknown order types give the placeholder whatever
         * processingState is.
         */
        public static int getOrderStatusTextResId(int type, int processingState) {
            int resID = 0;

            switch (type) {
                case 1:
                case 2:
                    resID = WorkingStateResources.getWorkingStateTextResId(0, processingState);
                    break;
                case 0:
                    resID = WorkingStateResources.getWorkingStateTextResId(1, processingState);
                    break;
                default:
                    resID = R.string.default_placeholder;
                    break;
            }

            return resID;
        }
    }

    public static class StatusTextResources {
        public static int getIdByName(String key) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getErrorReporter().getStatusIcon(key);
        }

        /** The package row's names for the status icon and text. */
        public static int getStatusIcon(String key) {
            return getIdByName(key);
        }

        public static String getStatusText(Context context, Integer resId, String format) {
            return getText(context, resId, format);
        }

        public static String getText(Context context, int resId, String format) {
            return app.core.ComponentHolder2.INSTANCE.getComponent().getErrorReporter().getStatusText(context, resId, format);
        }
    }

    // The selection screens' names: the order status text (SelectOrderActivity's dialogs), the
    // order and package status icons and texts of the scanned rows, and the container's terminal
    // status icon (as ContainerListAdapter reads it from ShortcutIconResources).

    public static class StatusText {
        public static String get(Context context, Integer type, String status) {
            return OrderLoadingResources.getText(context, type, status);
        }
    }

    public static class OrderStatus {
        public static int getIconId(String status) {
            return OrderLoadingResources.getIdByName(status);
        }

        public static String getText(Context context, Integer type, String status) {
            return OrderLoadingResources.getText(context, type, status);
        }
    }

    public static class PackageStatus {
        public static int getIconId(String status) {
            return StatusTextResources.getIdByName(status);
        }

        public static String getText(Context context, int type, String status) {
            return StatusTextResources.getText(context, type, status);
        }
    }

    public static class ContainerType {
        public static int getIconId(String code) {
            return ShortcutIconResources.getIconResId(code);
        }
    }

    /** The status header's handle on the status texts and icons (PackageStatusProvider2). */
    public static final StatusTextResources statusText = new StatusTextResources();
}
