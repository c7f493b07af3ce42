package app.core;

import android.content.Context;

/**
 * Two format helpers with identical arguments: hints come from the order provider and labels from
 * the text provider.
 */
public class ContainerTextResources {
    public static class ContainerTextHints {
        public static String getHint(Context context, int resId, String nextMode, String nextView) {
            return ComponentHolder2.INSTANCE.getComponent().getAnalytics().getStatusDetail(context, resId, nextMode, nextView);
        }

        /** The hint under the name the stop process screen gives it. */
        public static String getLabel(Context context, int resId, String nextMode, String nextView) {
            return getHint(context, resId, nextMode, nextView);
        }
    }

    public static class ContainerTextLabels {
        public static String getLabel(Context context, int resId, String nextMode, String nextView) {
            return ComponentHolder2.INSTANCE.getComponent().getErrorReporter().formatStatusText(context, resId, nextMode, nextView);
        }

        /** The package row's name (OrderItemViewHolder): the package's substatus text. */
        public static String getSubStatusText(Context context, Integer resId, String nextMode, String nextView) {
            return getLabel(context, resId, nextMode, nextView);
        }

        /** The status header's name (PackageStatusProvider2): the status with its sub-status. */
        public String format(Context context, int resId, String status, String subStatus) {
            return getLabel(context, resId, status, subStatus);
        }
    }

    /** The order's substatus text under the name the order selection dialogs give it. */
    public static class SubstatusText {
        public static String get(Context context, Integer type, String status, String substatus) {
            return ContainerTextHints.getHint(context, type, status, substatus);
        }
    }

    /** The status header's handle on the labels (PackageStatusProvider2). */
    public static final ContainerTextLabels labels = new ContainerTextLabels();
}
