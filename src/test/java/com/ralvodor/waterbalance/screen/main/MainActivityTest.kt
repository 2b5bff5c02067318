/*
 * Covers MainActivity's two entry paths. With no launch flag set, it finishes and starts
 * IntroActivity. With Constants.APP_WAS_LAUNCHED stored, it shows the bottom-navigation tabs and
 * records the launch. The second test switches tabs through bottomNavigationView and openSettings,
 * idling the main looper after each switch so the fragment transaction lands in R.id.container
 * before it is inspected.
 */
package com.ralvodor.waterbalance.screen.main

import android.content.Context
import android.preference.PreferenceManager
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.application.WaterReminderApp
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.screen.history.HistoryFragment
import com.ralvodor.waterbalance.screen.home.main.HomeFragment
import com.ralvodor.waterbalance.screen.intro.IntroActivity
import com.ralvodor.waterbalance.screen.remind.main.RemindFragment
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Each test starts from fresh Robolectric preferences, so the first test sees a first launch
 * without clearing anything.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * A getter rather than a stored field, so each access returns the Application of the test
     * currently running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun firstLaunchOpensTheIntro() {
        // Confirms that Robolectric built the manifest's application class, whose setup the
        // activities may rely on.
        assertTrue(context is WaterReminderApp)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertTrue(activity.isFinishing)
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterLaunchShowsTheTabsAndCountsTheLaunch() {
        // commit writes synchronously, so the flag is in place before MainActivity reads it during
        // setup.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(Constants.APP_WAS_LAUNCHED, true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Declared as a function because the container's fragment changes with every tab switch.
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.container)

        assertTrue(shown() is HomeFragment)
        // Identity, not equality: the fragment shown must be the exact view its presenter holds.
        assertTrue((shown() as HomeFragment).presenter.view === shown())
        activity.bottomNavigationView.selectedItemId = R.id.action_remind
        ShadowLooper.idleMainLooper()
        assertTrue((shown() as RemindFragment).presenter.view === shown())
        activity.bottomNavigationView.selectedItemId = R.id.action_history
        ShadowLooper.idleMainLooper()
        assertTrue(shown() is HistoryFragment)
        activity.openSettings()
        ShadowLooper.idleMainLooper()
        assertTrue((shown() as SettingsFragment).presenter.view === shown())
        // The launch counter lives in its own preferences file, "my_body_f", not in the default
        // one, and reads 1 after this single launch.
        assertEquals(1, context.getSharedPreferences("my_body_f", 0).getInt("launch_count_beauty", 0))
    }
}
