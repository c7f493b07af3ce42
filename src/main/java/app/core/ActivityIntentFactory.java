/*
 * Maps each screen of the ScreenIntentFactory contract to an explicit Intent for one activity
 * class, built against the caller's Context, and MainNavigator forwards to whatever factory is set
 * as its delegate. Several screens share a target: both registration entries open
 * DeviceRegistrationView, and detailDialog, secondDetailDialog and report all open
 * DetailDialogActivity, so callers can tell those apart only through extras they add themselves.
 * No Intent gets flags or extras here.
 */
package app.core;

import android.content.Context;
import android.content.Intent;

import kam.android.rio.evolution.presentation.login.registration.DeviceRegistrationView;

public class ActivityIntentFactory implements ScreenIntentFactory {

    /**
     * Registration and its retry build the same Intent; AppModeSelectionActivity2.openRegistration
     * uses the retry variant after unregistering.
     */
    @Override public Intent registration(Context context) {
        return new Intent(context, DeviceRegistrationView.class);
    }

    @Override public Intent registrationRetry(Context context) {
        return new Intent(context, DeviceRegistrationView.class);
    }

    /**
     * This target is also what ErrorScreenCallback opens with task-clearing flags after a
     * successful retry.
     */
    @Override public Intent appModeSelection(Context context) {
        return new Intent(context, AppModeSelectionActivity2.class);
    }

    @Override public Intent standardSettings(Context context) {
        return new Intent(context, StandardSettingsActivity.class);
    }

    @Override public Intent dashboard(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

    @Override public Intent login(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Returns null instead of an Intent, so callers must check for null before adding extras to it
     * or starting it.
     */
    @Override public Intent empty(Context context) {
        return null;
    }

    @Override public Intent logout(Context context) {
        return new Intent(context, LogoutActivity.class);
    }

    @Override public Intent messages(Context context) {
        return new Intent(context, MessagesActivity.class);
    }

    @Override public Intent routePreview(Context context) {
        return new Intent(context, RoutePreviewActivity.class);
    }

    @Override public Intent stopPreview(Context context) {
        return new Intent(context, StopPreviewActivity.class);
    }

    @Override public Intent stopProcess(Context context) {
        return new Intent(context, StopProcessActivity.class);
    }

    @Override public Intent stopDetail(Context context) {
        return new Intent(context, StopDetailActivity2.class);
    }

    @Override public Intent detailDialog(Context context) {
        return new Intent(context, DetailDialogActivity.class);
    }

    @Override public Intent terminal(Context context) {
        return new Intent(context, TerminalActivity.class);
    }

    @Override public Intent containerDetail(Context context) {
        return new Intent(context, ContainerDetailActivity.class);
    }

    @Override public Intent itemsDialog(Context context) {
        return new Intent(context, ItemsDialogActivity.class);
    }

    @Override public Intent secondDetailDialog(Context context) {
        return new Intent(context, DetailDialogActivity.class);
    }

    @Override public Intent swapBodyOverview(Context context) {
        return new Intent(context, SwapBodyOverviewActivity.class);
    }

    @Override public Intent selectOrder(Context context) {
        return new Intent(context, SelectOrderActivity.class);
    }

    @Override public Intent report(Context context) {
        // The order details ("id", "inProcess"), as detailDialog.
        return new Intent(context, DetailDialogActivity.class);
    }

}
