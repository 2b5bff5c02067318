/*
 * Counts app launches in a preferences file and decides whether a rating prompt may be shown.
 * appIsLaunched adds one to the stored launch count. isValidShowRate answers true at most once per
 * launch count, from the second launch on, by saving the count at which it last answered true.
 */
package com.ralvodor.waterbalance.rateimplementation;

import android.content.Context;

public class RateInit {

    Context context;
    private static final String LAUNCH_COUNT = "launch_count_beauty";
    private static final String SHOWED_IN_LAUNCHED_COUNT = "is_launched_count";

    public RateInit(Context context) {
        this.context = context;
    }

    public void appIsLaunched() {
        SharedPreferance prefs = new SharedPreferance();

        int LaunchedCount = prefs.GetSharedPreferences_int(context, LAUNCH_COUNT);

        LaunchedCount++;
        prefs.SalveazaSharedPreferences_int(LAUNCH_COUNT, LaunchedCount, context);
    }

    public boolean isValidShowRate() {
        SharedPreferance prefs = new SharedPreferance();

        int LaunchedCount = prefs.GetSharedPreferences_int(context, LAUNCH_COUNT);
        int showedInLaunchedCount = prefs.GetSharedPreferences_int(context, SHOWED_IN_LAUNCHED_COUNT);

        // Example: on the second launch the count is 2 and the saved marker reads 0 (missing key),
        // so this stores 2 and returns true; a second call in that launch sees 2 == 2 and returns
        // false.
        if (LaunchedCount > 1 && LaunchedCount != showedInLaunchedCount) {
            prefs.SalveazaSharedPreferences_int(SHOWED_IN_LAUNCHED_COUNT, LaunchedCount, context);
            return true;
        }
        return false;
    }
}
