/*
 * Shows a rate-the-app dialog and sends the user to the store page if they accept.
 */
package com.ralvodor.waterbalance.rateimplementation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.ralvodor.waterbalance.R;
import com.ralvodor.waterbalance.rateimplementation.callback.FinishingRate;

/**
 * Asks the user to rate the app. Rate opens this package's store page, later just closes; either
 * way finishingRate.finisRate() runs once the dialog is gone.
 */
public class RateImplementation {

    /**
     * Used for the package name in the store link and for the failure toast.
     */
    private final Context context;
    /**
     * Hosts the dialog and starts the store intent.
     */
    private final Activity activity;
    private final FinishingRate finishingRate;

    public RateImplementation(Context context, Activity activity, FinishingRate finishingRate) {
        this.context = context;
        this.activity = activity;
        this.finishingRate = finishingRate;
    }

    /**
     * The dismiss listener fires however the dialog closes: Rate, Later, back or a touch outside.
     * The later button has no listener of its own and only dismisses.
     */
    public void setRateApp() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_app_rate, (dialog, which) -> openStore())
                .setNegativeButton(R.string.rate_app_later, null)
                .setOnDismissListener(dialog -> finishingRate.finisRate())
                .show();
    }

    // Opens the store page as SettingsFragment.rateUs does.
    private void openStore() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            // When no app can open the link, only a toast appears. The dialog is dismissed either
            // way, so finisRate still runs.
            Toast.makeText(context, "Could not launch Play Store!", Toast.LENGTH_SHORT).show();
        }
    }
}
