/*
 * Drives the home screen through MainActivity, as a user would. setUp marks the app as launched,
 * with a 2000 ml daily rate and units 0, and opens the app's database by its own name. It seeds
 * three drinks: water and tea are free, juice is not, and their coefficients weight volumes in the
 * totals. Tests act on views and then use waitFor, which idles the looper until background loads
 * land. launchWithServer rebuilds the Dagger graph with the network module pointed at
 * MockWebServer before launching, so weather requests reach the canned responses. Tests that do
 * not check the first-glass award set its flag beforehand.
 */
package com.ralvodor.waterbalance.screen.home

import android.app.Application
import android.arch.persistence.room.Room
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.Screens.waitFor
import com.ralvodor.waterbalance.application.WaterReminderApp
import com.ralvodor.waterbalance.application.dagger.AppModule
import com.ralvodor.waterbalance.application.dagger.DaggerAppComponent
import com.ralvodor.waterbalance.application.dagger.NetworkModule
import com.ralvodor.waterbalance.database.AppDatabase
import com.ralvodor.waterbalance.database.model.DailyDrink
import com.ralvodor.waterbalance.database.model.Drink
import com.ralvodor.waterbalance.database.model.RecentDrink
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.screen.home.award.AwardFragment
import com.ralvodor.waterbalance.screen.home.dialog.detail.DrinksDetailFragment
import com.ralvodor.waterbalance.screen.main.MainActivity
import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment
import com.ralvodor.waterbalance.util.TimeUtils
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Home, logging a drink, awards, the rate prompt and the weather, as a user meets them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var app: Application
    private lateinit var db: AppDatabase
    /**
     * One server per test, shut down in tearDown.
     */
    private val server = MockWebServer()
    /**
     * Today's day timestamp, taken once when the test instance is built.
     */
    private val today = TimeUtils.getCurrentDayTimestamp()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The first launch is set to now. The award test overrides this to eight days back.
        prefs().edit().putBoolean(Constants.APP_WAS_LAUNCHED, true).putInt(Constants.DAILY_WATER_RATE, 2000)
                .putInt(Constants.UNITS_OF_MEASURE, 0).putLong(Constants.FIRST_TIME_APP_WAS_LAUNCHED, System.currentTimeMillis())
                .putBoolean("location_permission_asked", true).commit()
        // This opens the same database name the app uses, so rows inserted here are what the
        // screens load. allowMainThreadQueries lets setUp and the tests write directly on the test
        // thread.
        db = Room.databaseBuilder(app, AppDatabase::class.java, AppDatabase.DATABASE_NAME).allowMainThreadQueries().build()
        db.drinkDao().insertAll(listOf(drink(1, "water", true, 1.0), drink(2, "tea", true, 0.9), drink(3, "juice", false, 0.85)))
    }

    @After
    fun tearDown() {
        // Closes this test's connection.
        db.close()
        server.shutdown()
    }

    @Test
    fun totalEntriesRecentDrinksAndEdit() {
        // The first-glass award test expects that award to appear once its flag is set. Setting
        // the flag beforehand keeps that award out of this test.
        prefs().edit().putBoolean(Constants.FIRST_GLASS_IN_APP, true).commit()
        db.dailyDrinkDao().insert(DailyDrink(0, 1, today, 300))
        db.dailyDrinkDao().insert(DailyDrink(0, 2, today, 200))
        db.recentDrinkDao().insert(RecentDrink(0, 2, 100))
        // The home screen shows 300 × 1.0 + 200 × 0.9 = 480 of 2000, which is 24%.
        val activity = launch()
        // 300 x 1.0 + 200 x 0.9
        waitFor { text(activity, R.id.totalTextView) == "480 ml / 2000 ml" && text(activity, R.id.percentTextView) == "24%" &&
                home(activity).findViewById<ViewGroup>(R.id.recentDrinksLayout).childCount == 1 }
        // There are two entries for today.
        assertEquals(2, home(activity).findViewById<ViewGroup>(R.id.dailyDrinksLayout).childCount)

        // A recent drink logs 100 ml of tea: + 90.
        home(activity).findViewById<ViewGroup>(R.id.recentDrinksLayout).getChildAt(0).performClick()
        waitFor { text(activity, R.id.totalTextView) == "570 ml / 2000 ml" }

        // Editing the water entry to 200 ml.
        home(activity).findViewById<ViewGroup>(R.id.dailyDrinksLayout).getChildAt(0).performClick()
        // The first entry (water, 300) is edited to 200, giving 200 + 180 + 90 = 470. The detail
        // screen then closes.
        save(activity, 200)
        waitFor { text(activity, R.id.totalTextView) == "470 ml / 2000 ml" && drinkScreen(activity) == null }
    }

    @Test
    fun logAFreeDrinkAndMeetALockedOne() {
        prefs().edit().putBoolean(Constants.FIRST_GLASS_IN_APP, true).commit()
        val activity = launch()
        home(activity).findViewById<View>(R.id.addDrinkButton).performClick()
        cell(activity, "Water").performClick()
        save(activity, 300)
        // 300 / 2000 is 15%.
        waitFor { text(activity, R.id.totalTextView) == "300 ml / 2000 ml" && text(activity, R.id.percentTextView) == "15%" &&
                home(activity).findViewById<ViewGroup>(R.id.recentDrinksLayout).childCount == 1 }
        assertEquals("Water", home(activity).findViewById<ViewGroup>(R.id.dailyDrinksLayout).getChildAt(0)
                .findViewById<TextView>(R.id.drinkItemNameTextView).text.toString())
        // After logging, water's stored default value becomes 300; it was seeded as 250.
        assertEquals(300, db.drinkDao().getDrinkById(1).defaultValue)

        // Back on the drink list: juice is locked for a user without premium.
        cell(activity, "Juice").performClick()
        waitFor { drinkScreen(activity) is RemindSoundFragment }
    }

    @Test
    fun awardsAreGrantedAndShownOnce() {
        // Setting the first launch eight days back makes the first-day and one-week awards appear,
        // but not the thirty-day award.
        prefs().edit().putLong(Constants.FIRST_TIME_APP_WAS_LAUNCHED, System.currentTimeMillis() - 8 * 86_400_000L).commit()
        db.recentDrinkDao().insert(RecentDrink(0, 1, 250))
        var activity = launch()
        // Award fragments are found by their preference key as the tag.
        waitFor { award(activity, Constants.ONE_WEEK_IN_APP) != null && home(activity).findViewById<ViewGroup>(R.id.recentDrinksLayout).childCount == 1 }
        assertTrue(award(activity, Constants.FIRST_DAY_IN_APP) != null && award(activity, Constants.THIRTY_DAYS_IN_APP) == null)
        assertTrue(award(activity, Constants.FIRST_GLASS_IN_APP) == null)

        // Tapping the recent drink logs 250 ml of water. The first-glass award follows, and its
        // preference flag is stored, as is the one-week flag.
        home(activity).findViewById<ViewGroup>(R.id.recentDrinksLayout).getChildAt(0).performClick()
        waitFor { award(activity, Constants.FIRST_GLASS_IN_APP) != null }
        assertTrue(prefs().getBoolean(Constants.FIRST_GLASS_IN_APP, false) && prefs().getBoolean(Constants.ONE_WEEK_IN_APP, false))

        // On a new launch, the flags already stored keep every award from showing again. The total
        // still counts the 250 ml logged earlier.
        activity = launch()
        waitFor { text(activity, R.id.totalTextView) == "250 ml / 2000 ml" }
        assertTrue(activity.supportFragmentManager.fragments.none { it is AwardFragment })
    }

    @Test
    fun ratePromptFromTheSecondLaunch() {
        // Seeds launch count 1 in the named preference file, so this launch is the second.
        app.getSharedPreferences("my_body_f", 0).edit().putInt("launch_count_beauty", 1).commit()
        prefs().edit().putBoolean(Constants.FIRST_GLASS_IN_APP, true).commit()
        db.dailyDrinkDao().insert(DailyDrink(0, 1, today, 300))
        val activity = launch()
        waitFor { home(activity).findViewById<ViewGroup>(R.id.dailyDrinksLayout).childCount == 1 }
        home(activity).findViewById<ViewGroup>(R.id.dailyDrinksLayout).getChildAt(0).performClick()
        save(activity, 400)
        // Saving an edit on this launch shows the rate dialog.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { drinkScreen(activity) == null }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("http://play.google.com/store/apps/details?id=com.ralvodor.waterbalance", store.dataString)
    }

    @Test
    fun weatherInCelsiusThenFahrenheit() {
        // Grants coarse location and gives the network provider a last known position for the
        // weather request.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager)
        locations.setProviderEnabled("network", true)
        locations.setLastKnownLocation("network", android.location.Location("network").apply { latitude = 51.5; longitude = -0.125 })
        // Two responses are queued, one for the first weather fetch and one spare for a later
        // fetch.
        server.enqueue(MockResponse().setBody("{\"temperature\": 11.0}"))
        server.enqueue(MockResponse().setBody("{\"temperature\": 11.0}"))
        val activity = launchWithServer()
        waitFor { text(activity, R.id.weatherTextView) == "11 °C" }
        // The request carries the latitude and longitude of the last known location.
        assertEquals("/weather?lat=51.5&lon=-0.125", server.takeRequest().path)
        // 11 °C is also stored in Fahrenheit: 11 × 9 / 5 + 32 = 51.8, which is stored as 52.
        assertEquals(52, prefs().getInt(Constants.TEMPERATURE_IN_F, 0))

        // Units 1 is set, then the tab is switched away from home and back, so home loads again
        // and shows the stored 52 °F.
        prefs().edit().putInt(Constants.UNITS_OF_MEASURE, 1).commit()
        activity.bottomNavigationView().selectedItemId = R.id.action_remind
        activity.bottomNavigationView().selectedItemId = R.id.action_home
        waitFor { text(activity, R.id.weatherTextView) == "52 °F" }
    }

    @Test
    fun failedOrOfflineWeatherLeavesTheScreenWorking() {
        // A saved location stands in for a permission grant. The server answers with 500.
        prefs().edit().putFloat(Constants.LOCATION_LATITUDE, 51.5f).putFloat(Constants.LOCATION_LONGITUDE, -0.125f).commit()
        server.enqueue(MockResponse().setResponseCode(500))
        var activity = launchWithServer()
        // The request must arrive within 5 seconds.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null)
        waitFor { text(activity, R.id.totalTextView) == "0 ml / 2000 ml" }
        idle()
        // After the failure, the total still shows and the weather view is GONE.
        assertEquals(View.GONE, home(activity).findViewById<View>(R.id.weatherTextView).visibility)

        // With no active network, the next launch sends no request. The count stays at 1 even
        // after the drink list opens.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        activity = launchWithServer()
        home(activity).findViewById<View>(R.id.addDrinkButton).performClick()
        // Only waits for the list to show the Tea cell.
        cell(activity, "Tea")
        assertEquals(1, server.requestCount)
        assertEquals(View.GONE, home(activity).findViewById<View>(R.id.weatherTextView).visibility)
    }

    private fun drink(id: Long, name: String, free: Boolean, coefficient: Double) =
            Drink(id, "drink_$name", free, 250, "ic_drink_$name", "ic_drink_$name", "ic_drink_$name", coefficient)

    private fun prefs() = PreferenceHelper.defaultPrefs(app)

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The app's graph, rebuilt with the weather service at the test's server. */
    private fun launchWithServer(): MainActivity {
        // The rebuilt component is injected into the application, so the activity launched next
        // gets the new network module.
        DaggerAppComponent.builder().appModule(AppModule(app)).networkModule(NetworkModule(server.url("/").toString()))
                .build().inject(app as WaterReminderApp)
        return launch()
    }

    private fun MainActivity.bottomNavigationView() =
            findViewById<android.support.design.widget.BottomNavigationView>(R.id.bottomNavigationView)

    /**
     * The home fragment's view, inside R.id.container.
     */
    private fun home(activity: MainActivity): View = activity.supportFragmentManager.findFragmentById(R.id.container)!!.view!!

    /**
     * The drink list, detail and locked screens live in drink_container. This returns null once
     * they close.
     */
    private fun drinkScreen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.drink_container)

    private fun award(activity: MainActivity, key: String) = activity.supportFragmentManager.findFragmentByTag(key) as AwardFragment?

    private fun text(activity: MainActivity, id: Int) = home(activity).findViewById<TextView>(id).text.toString()

    /** The drink's cell on the pager's first page. */
    private fun cell(activity: MainActivity, name: String): View {
        var cell: View? = null
        waitFor {
            val pages = drinkScreen(activity)?.view?.findViewById<ViewPager>(R.id.drinksViewPager)
            // Finds the cell's name text view on the pager's first page, then climbs two parents
            // to reach the clickable cell.
            cell = pages?.getChildAt(0)?.let { find(it) { v -> v is TextView && v.id == R.id.drinkCellTextView && v.text == name } }?.parent?.parent as View?
            cell != null
        }
        return cell!!
    }

    /**
     * Depth-first search that returns the first match in pre-order, or null if nothing matches.
     */
    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), match) }.firstOrNull()
        else -> null
    }

    /** On the drink detail: the volume as the seek bar sets it, then save. */
    private fun save(activity: MainActivity, volume: Int) {
        // Waits until the detail fragment shows a value, so its views are bound before the seek
        // bar is set.
        waitFor { (drinkScreen(activity) as? DrinksDetailFragment)?.view?.findViewById<TextView>(R.id.mlValueTextView)?.text?.isNotEmpty() == true }
        val detail = drinkScreen(activity)!!.view!!
        detail.findViewById<SeekBar>(R.id.verticalSeekBar).progress = volume
        detail.findViewById<View>(R.id.saveButton).performClick()
    }

    /**
     * Runs the main looper for 500 ms of its clock.
     */
    private fun idle() = ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
}
